package apps.sabjilelo.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import apps.sabjilelo.utils.Utils;

/**
 * The progress calls share Utils' single dialog, so either class's stop closes what either showed.
 */
public class ProgressBarManager {

    /**
     * Forwards to Utils, so a dialog shown here is the same one Utils.customProgressStop closes.
     */
    public static void customProgress(Context context, String message) {
        Utils.customProgress(context, message);
    }

    public static void customProgressStop() {
        Utils.customProgressStop();
    }

    /**
     * Hides the soft keyboard from the focused view, or from the window when nothing has focus.
     */
    public static void hideSoftKey(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view stands in so hideSoftInputFromWindow always gets a window token.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard whether it was opened explicitly or implicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
