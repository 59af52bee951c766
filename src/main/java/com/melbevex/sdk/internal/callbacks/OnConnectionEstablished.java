package com.melbevex.sdk.internal.callbacks;

/**
 * The connection to the server is up.
 */
public class OnConnectionEstablished implements Callback {
}
