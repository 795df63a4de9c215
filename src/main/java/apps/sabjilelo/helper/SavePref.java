package apps.sabjilelo.helper;

import android.content.Context;

/**
 * Small string store in its own preferences file, apart from CustomPerference: it holds TokenId
 * and cartSize. getString gives null for a key never written; putString with null removes it.
 */
public class SavePref {

    /**
     * Renaming this file loses the stored TokenId and cartSize.
     */
    private static final String PREF_NAME = "SavePref";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk later, but the next getString already sees the new value.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
