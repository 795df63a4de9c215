package apps.sabjilelo.utils;

import android.content.Context;

/**
 * The signed-in user's session (user_id, user_mobile, user_token, ShoppingWalletBalance), in a
 * preferences file of its own. getString gives null for a key never written, which the screens
 * read as "no user signed in".
 */
public class CustomPerference {

    private static final String PREF_NAME = "CustomPerference";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Forgets the whole session, for log-out.
     */
    public static void clearAll(Context context) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
