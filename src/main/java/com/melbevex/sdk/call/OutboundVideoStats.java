package com.melbevex.sdk.call;

/**
 * What is sent on one local video stream. The camera size is the captured frame before scaling;
 * bitrates are in bits per second.
 */
public class OutboundVideoStats {
    public double timestamp;
    public int frameWidth;
    public int frameHeight;
    public int cameraFrameWidth;
    public int cameraFrameHeight;
    public int fps;
    public long bytesSent;
    public long packetsSent;
    public double targetBitrate;
    public double encoderBitrate;
    public String codec;
}
