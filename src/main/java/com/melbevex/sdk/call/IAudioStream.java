package com.melbevex.sdk.call;

/**
 * An audio stream of a call, local or remote. Stats are keyed by the stream object.
 */
public interface IAudioStream {

    String getAudioStreamId();
}
