package com.melbevex.sdk.client;

import com.melbevex.sdk.call.ICall;

import java.util.Map;

/**
 * Receives the calls that come in for the logged-in user.
 */
public interface IClientIncomingCallListener {

    void onIncomingCall(ICall call, boolean video, Map<String, String> headers);
}
