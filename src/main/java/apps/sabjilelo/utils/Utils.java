package apps.sabjilelo.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import apps.sabjilelo.activities.AddWalletActivity;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Shared helpers. There is one progress dialog for the whole app (ProgressBarManager uses it too):
 * showing a new one closes the one before, and stopping with none showing does nothing.
 */
public class Utils {

    private static ProgressDialog progressDialog;

    public static boolean isNetworkAvailable(Context context) {
        return AddWalletActivity.isConnectionAvailable(context);
    }

    /**
     * True when the field holds an email address; otherwise a non-empty message is set as the
     * field's error.
     */
    public static boolean isEmailValid(Context context, TextInputEditText editText, String message) {
        boolean valid = Patterns.EMAIL_ADDRESS.matcher(editText.getText().toString().trim()).matches();
        if (!valid && !TextUtils.isEmpty(message)) {
            editText.setError(message);
        }
        return valid;
    }

    public static void customProgress(Context context, String message) {
        customProgressStop();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void customProgressStop() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
