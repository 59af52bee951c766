package com.melbevex.sdk.call;

/**
 * What is received on one remote video stream. codec is the mime subtype, e.g. "VP8".
 */
public class InboundVideoStats {
    public double timestamp;
    public int frameWidth;
    public int frameHeight;
    public int jitterBufferMs;
    public long bytesReceived;
    public long packetsReceived;
    public int packetsLost;
    public double loss;
    public String codec;
}
