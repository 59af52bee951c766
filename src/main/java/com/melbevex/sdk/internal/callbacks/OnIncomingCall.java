package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.call.ICall;

import java.util.Map;

/**
 * A call has come in, with or without video, with the headers the caller sent.
 */
public class OnIncomingCall implements Callback {

    private final ICall call;
    private final boolean videoCall;
    private final Map<String, String> headers;

    public OnIncomingCall(ICall call, boolean videoCall, Map<String, String> headers) {
        this.call = call;
        this.videoCall = videoCall;
        this.headers = headers;
    }

    public ICall getCall() {
        return call;
    }

    public boolean isVideoCall() {
        return videoCall;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
