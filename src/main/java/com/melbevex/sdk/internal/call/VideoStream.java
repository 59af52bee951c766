package com.melbevex.sdk.internal.call;

import com.melbevex.sdk.call.IVideoStream;

/**
 * A video stream of the call, named by the identifier of its WebRTC track. It is active from
 * creation until setActive(false). Compared by identity: the stats maps need the same object
 * for every report.
 */
public class VideoStream implements IVideoStream
{
    private final String videoStreamId;
    private boolean active = true;

    VideoStream(String videoStreamId)
    {
        this.videoStreamId = videoStreamId;
    }

    @Override
    public String getVideoStreamId()
    {
        return videoStreamId;
    }

    boolean isActive()
    {
        return active;
    }

    void setActive(boolean active)
    {
        this.active = active;
    }
}
