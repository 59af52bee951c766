package com.melbevex.sdk.call;

import java.util.Map;

/**
 * Statistics of a whole call at one moment. The per-stream maps hold the streams passed with the
 * latest report; the counters and losses also count streams and endpoints seen in earlier ones.
 * Loss is the lost share of the expected packets (0.03 is 3%). Timestamps are in microseconds.
 */
public class CallStats {
    public double timestamp;

    public Map<IAudioStream, OutboundAudioStats> localAudioStats;
    public Map<IVideoStream, OutboundVideoStats> localVideoStats;
    public Map<IEndpoint, EndpointStats> endpointStats;

    public long audioBytesSent;
    public long audioPacketsSent;
    public long videoBytesSent;
    public long videoPacketsSent;
    public long totalBytesSent;
    public long totalPacketsSent;

    public long audioBytesReceived;
    public long audioPacketsReceived;
    public long audioPacketsLost;
    public long videoBytesReceived;
    public long videoPacketsReceived;
    public long videoPacketsLost;
    public long totalBytesReceived;
    public long totalPacketsReceived;
    public long totalPacketsLost;

    public double audioLoss;
    public double videoLoss;
    public double totalLoss;

    // Null unless an audio sender of the report leads to a selected candidate pair.
    public Double availableOutgoingBitrate;
    public Double rtt;
    public String networkType;
}
