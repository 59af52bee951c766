package com.melbevex.sdk.client;

/**
 * Receives the state of the client's connection to the server.
 */
public interface IClientSessionListener {

    void onConnectionEstablished();

    void onConnectionFailed(String error);

    void onConnectionClosed();
}
