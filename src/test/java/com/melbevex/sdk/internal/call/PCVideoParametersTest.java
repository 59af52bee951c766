/*
 * Checks that PCVideoParameters reports VP8 as its codec until setCodec chooses another, here
 * H264.
 */
package com.melbevex.sdk.internal.call;

import static org.junit.Assert.assertEquals;

import com.melbevex.sdk.call.VideoCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The preferred codec.
 */
@RunWith(RobolectricTestRunner.class)
public class PCVideoParametersTest {

    @Test
    public void vp8UntilSetCodec() {
        PCVideoParameters parameters = new PCVideoParameters();
        // A fresh instance, before any setCodec, gives VP8.
        assertEquals(VideoCodec.VP8, parameters.getCodec());
        parameters.setCodec(VideoCodec.H264);
        assertEquals(VideoCodec.H264, parameters.getCodec());
    }
}
