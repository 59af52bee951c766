package com.melbevex.sdk.call;

/**
 * What is sent on one local audio stream. A stream without a matching track keeps zero counters.
 */
public class OutboundAudioStats {
    public double timestamp;
    // Null when the track reports no level.
    public Double audioLevel;
    public long bytesSent;
    public long packetsSent;
    public String codec;
}
