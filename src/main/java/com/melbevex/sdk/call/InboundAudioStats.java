package com.melbevex.sdk.call;

/**
 * What is received on one remote audio stream. codec is the mime subtype, e.g. "opus".
 */
public class InboundAudioStats {
    public double timestamp;
    public int jitterBufferMs;
    public long bytesReceived;
    public long packetsReceived;
    public int packetsLost;
    public double loss;
    public String codec;
}
