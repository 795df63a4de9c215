/*
 * Hides the soft keyboard by passing the activity to ProgressBarManager.hideSoftKey.
 */
package apps.sabjilelo.helper;

import android.app.Activity;

public class UtilsManager {

    public static void hideKeyboard(Activity activity) {
        ProgressBarManager.hideSoftKey(activity);
    }
}
