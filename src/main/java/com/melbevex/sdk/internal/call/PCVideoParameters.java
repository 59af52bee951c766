package com.melbevex.sdk.internal.call;

import com.melbevex.sdk.call.VideoCodec;
import com.melbevex.sdk.internal.Logger;

/**
 * Video settings for a peer connection. VP8 is preferred until setCodec is called.
 */
public class PCVideoParameters
{
    private VideoCodec codec = VideoCodec.VP8;
    private int startBitrate;

    // Set to true if videos are sent.
    boolean videoSendEnabled = false;

    // Set to true if videos are received.
    boolean videoReceiveEnabled = false;

    // Set to true if capturers produce frames in ByteBuffers.
    boolean localFramesInByteBuffers = false;

    // Set to true if cameras are mirrored.
    boolean cameraMirroring = true;

    PCVideoParameters()
    {
    }

    /**
     * Stores the codec as given, without checking it, and logs it.
     */
    public void setCodec(VideoCodec codec)
    {
        this.codec = codec;
        Logger.d("PCVideoParameters: Preferred video codec: " + codec);
    }

    VideoCodec getCodec()
    {
        return codec;
    }
}
