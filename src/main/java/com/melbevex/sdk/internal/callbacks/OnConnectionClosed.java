package com.melbevex.sdk.internal.callbacks;

/**
 * The connection to the server was closed.
 */
public class OnConnectionClosed implements Callback {
}
