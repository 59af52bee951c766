package com.melbevex.sdk.internal.callbacks;

/**
 * The connection to the server could not be made; error says why.
 */
public class OnConnectionFailed implements Callback {

    private final String error;

    public OnConnectionFailed(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
