/*
 * Hands out one shared Retrofit instance that parses replies with Gson and posts every callback to
 * the main thread.
 */
package com.melvevia.moneyfy.buisness.ApiHit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for EndPointInterface. The server's address is a setting, the system
 * property "api.base.url"; by default it is the stand-in server on this machine.
 */
public class ApiClient {

    /**
     * The property's value must end in "/", because the Retrofit builder rejects a base URL whose
     * path does not end with a slash.
     */
    public static final String BASE_URL_SETTING = "api.base.url";
    public static final String DEFAULT_BASE_URL = "http://localhost:8080/api/";
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        String baseUrl = System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL);
        // The instance is rebuilt whenever the current setting differs from the URL it was built
        // with, so a changed property takes effect on the next call; calls made earlier keep their
        // old instance.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // Callbacks run on the main thread, where the screens update their views.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
