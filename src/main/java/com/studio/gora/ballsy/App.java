package com.studio.gora.ballsy;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.studio.gora.ballsy.api.Api;
import com.studio.gora.ballsy.api.ApiReferer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the application context and the two Retrofit services. Their base URLs are settings:
 * the system properties ballsy.api.url and ballsy.referer.url, or else the strings api_base_url
 * and referer_base_url, which point at this machine.
 */
public class App extends Application {

    private static Context context;

    private static Api api;

    private static ApiReferer apiReferer;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        api = createRetrofit(System.getProperty("ballsy.api.url", getString(R.string.api_base_url))).create(Api.class);
        apiReferer = createRetrofit(System.getProperty("ballsy.referer.url", getString(R.string.referer_base_url))).create(ApiReferer.class);
    }

    /**
     * Replies reach the callbacks on the main thread, as Retrofit arranges by itself on a device;
     * in another host (such as Robolectric on a JVM) it would call them on OkHttp's threads.
     */
    private static Retrofit createRetrofit(String baseUrl) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static Context getContext() {
        return context;
    }

    public static Api getApi() {
        return api;
    }

    public static ApiReferer getApiReferer() {
        return apiReferer;
    }
}
