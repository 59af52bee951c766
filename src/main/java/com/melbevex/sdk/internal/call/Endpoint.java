package com.melbevex.sdk.internal.call;

import com.melbevex.sdk.call.IAudioStream;
import com.melbevex.sdk.call.IEndpoint;
import com.melbevex.sdk.call.IVideoStream;

import java.util.ArrayList;
import java.util.List;

/**
 * A remote participant and the streams it currently sends. The lists are changed in place as
 * streams come and go.
 */
public class Endpoint implements IEndpoint
{
    private final List<IAudioStream> audioStreams = new ArrayList<>();
    private final List<IVideoStream> videoStreams = new ArrayList<>();

    List<IAudioStream> getAudioStreams()
    {
        return audioStreams;
    }

    List<IVideoStream> getVideoStreams()
    {
        return videoStreams;
    }
}
