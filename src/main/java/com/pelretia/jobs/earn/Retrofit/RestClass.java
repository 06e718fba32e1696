package com.pelretia.jobs.earn.Retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for API. The backend address is a setting: the system property
 * "api.base.url", else the backend on this machine. Answers are handed to the callbacks on the
 * main thread, as on a device.
 */
public class RestClass {

    public static String BASE_URL = System.getProperty("api.base.url", "http://localhost:8080/");

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BASE_URL)) {
            final Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(handler::post)
                    .build();
        }
        return retrofit;
    }
}
