/*
 * Static helpers with no state. Two forward to Utils and Picasso, and two build a toast from a
 * layout.
 */
package apps.sabjilelo.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import apps.sabjilelo.R;

/**
 * Network check, image loading and the app's two custom toasts (custom_toast for information,
 * custom_toast_error for errors).
 */
public class Check_Network {

    public static boolean isNetworkAvailable(Context context) {
        return Utils.isNetworkAvailable(context);
    }

    public static void Picasso(String url, ImageView imageView) {
        // Picasso.get() returns its shared instance. The load runs asynchronously and fills the
        // view when done.
        com.squareup.picasso.Picasso.get().load(url).into(imageView);
    }

    public static void customToast(Context context, String message) {
        showToast(context, R.layout.custom_toast, message);
    }

    public static void customErrorToast(Context context, String message) {
        showToast(context, R.layout.custom_toast_error, message);
    }

    private static void showToast(Context context, int layout, String message) {
        // With a null root, the view is inflated without a parent, which setView needs.
        View view = LayoutInflater.from(context).inflate(layout, null);
        // Both toast layouts must contain tv_toastMsg. Otherwise findViewById returns null and
        // setText throws.
        TextView tv_toastMsg = view.findViewById(R.id.tv_toastMsg);
        tv_toastMsg.setText(message);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        // The custom view must be set before show, or the toast has nothing to display.
        toast.setView(view);
        toast.show();
    }
}
