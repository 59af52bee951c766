package com.melbevex.sdk.internal.call;

import com.melbevex.sdk.call.IAudioStream;

/**
 * An audio stream of the call, named by the identifier of its WebRTC track. It is active from
 * creation until setActive(false). Compared by identity: the stats maps need the same object
 * for every report.
 */
public class AudioStream implements IAudioStream
{
    private final String audioStreamId;
    private boolean active = true;

    AudioStream(String audioStreamId)
    {
        this.audioStreamId = audioStreamId;
    }

    @Override
    public String getAudioStreamId()
    {
        return audioStreamId;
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
