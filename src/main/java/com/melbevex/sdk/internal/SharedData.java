package com.melbevex.sdk.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * State shared by the SDK's parts: the id of the logged-in user and the executor on which every
 * listener callback runs (the main thread unless the app sets another).
 */
public final class SharedData {
    private static volatile String user;
    private static volatile Executor callbackExecutor = command -> new Handler(Looper.getMainLooper()).post(command);

    private SharedData() {
    }

    public static String getUser() {
        return user;
    }

    public static void setUser(String user) {
        SharedData.user = user;
    }

    public static Executor getCallbackExecutor() {
        return callbackExecutor;
    }

    public static void setCallbackExecutor(Executor callbackExecutor) {
        SharedData.callbackExecutor = callbackExecutor;
    }
}
