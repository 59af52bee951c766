package com.melbevex.sdk.call;

/**
 * A video stream of a call, local or remote. Stats are keyed by the stream object.
 */
public interface IVideoStream {

    String getVideoStreamId();
}
