/*
 * Result callback with separate paths for success, a thrown error, a failed status and a low
 * balance.
 */
package com.studio.gora.ballsy.utils;

public interface ModelCallback<T> {
    void onSuccess(T result);
    void onFailureError(Throwable error);
    void onStatusFail(String status);
    void onLowBalance();
}
