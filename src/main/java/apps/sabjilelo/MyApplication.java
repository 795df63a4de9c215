package apps.sabjilelo;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MyApplication extends Application {

    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * The app's one Volley queue, started on first use. Every screen adds its requests to it, so a
     * call does not start a queue and its threads of its own.
     */
    public static RequestQueue getRequestQueue(Context context) {
        MyApplication application = (MyApplication) context.getApplicationContext();
        if (application.requestQueue == null) {
            application.requestQueue = Volley.newRequestQueue(application);
        }
        return application.requestQueue;
    }
}
