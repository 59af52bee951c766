package com.melbevex.sdk.call;

import java.util.Map;

/**
 * What is received from one endpoint: per remote stream, and summed over every stream the
 * endpoint has had.
 */
public class EndpointStats {
    public double timestamp;

    public Map<IAudioStream, InboundAudioStats> remoteAudioStats;
    public Map<IVideoStream, InboundVideoStats> remoteVideoStats;

    public long audioBytesReceived;
    public long audioPacketsReceived;
    public long audioPacketsLost;
    public long videoBytesReceived;
    public long videoPacketsReceived;
    public long videoPacketsLost;
    public long totalBytesReceived;
    public long totalPacketsReceived;
}
