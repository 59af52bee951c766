/*
 * Static helpers write each message to the Android log at debug, info, warning or error level.
 */
package com.melbevex.sdk.internal;

import android.util.Log;

/**
 * The SDK's log, under one tag.
 */
public final class Logger {
    /**
     * All four levels use this one tag, so filtering the log by it shows all of the SDK's output.
     */
    private static final String TAG = "MelbevexSDK";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
