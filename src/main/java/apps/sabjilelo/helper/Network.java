package apps.sabjilelo.helper;

import android.os.Handler;
import android.os.Looper;

import apps.sabjilelo.constant.API_URL;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the whole app, built on first use from API_URL.DOMAIN as it is then.
 * Callbacks are posted to the main thread, as Retrofit does on a phone, so they may touch views.
 */
public class Network {

    /**
     * Built once per process. A change to DOMAIN after first use does not reach this client.
     */
    private static Network instance;
    private final ApiServices apiServices;

    private Network() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        apiServices = new Retrofit.Builder()
                .baseUrl(API_URL.DOMAIN)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(ApiServices.class);
    }

    /**
     * Synchronized, so two threads asking at first use cannot build two clients.
     */
    public static synchronized Network getInstance() {
        if (instance == null) {
            instance = new Network();
        }
        return instance;
    }

    public ApiServices getApiServices() {
        return apiServices;
    }
}
