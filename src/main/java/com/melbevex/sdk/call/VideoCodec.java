package com.melbevex.sdk.call;

/**
 * Video codecs a call can prefer.
 */
public enum VideoCodec {
    VP8,
    VP9,
    H264
}
