/*
 * Feeds three WebRTC stats reports in a row to one PCStatisticsProcessing and checks the CallStats
 * each one yields for the given microphone, camera and peer endpoint. Entries in a report point at
 * one another by id (outbound-rtp to track and codec, transport to candidate pair to local
 * candidate), and the assertions expect these links to be followed. Results arrive through
 * collect, which queues them for next to take, so each processStatsReports call is followed by a
 * next before any field is read. The later reports check that totals keep streams seen earlier and
 * that a restarted counter adds only its growth.
 */
package com.melbevex.sdk.internal.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melbevex.sdk.call.CallStats;
import com.melbevex.sdk.call.EndpointStats;
import com.melbevex.sdk.call.InboundAudioStats;
import com.melbevex.sdk.call.OutboundAudioStats;
import com.melbevex.sdk.call.OutboundVideoStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsReport;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Two reports in a row, built the way libwebrtc fills them (uint64 as BigInteger, uint32 as
 * Long, int32 as Integer). Robolectric only for the SDK's Logger.
 */
@RunWith(RobolectricTestRunner.class)
public class PCStatisticsProcessingTest {

    /**
     * Hands each CallStats from the delivering thread to the test thread; next waits on it.
     */
    private final LinkedBlockingQueue<CallStats> delivered = new LinkedBlockingQueue<>();
    /**
     * Thread of each delivery, in order; the end of the test compares entries 0 and 2.
     */
    private final List<Thread> threads = new ArrayList<>();

    @Test
    public void totalsKeepStreamsOfEarlierReports() throws Exception {
        PCStatisticsProcessing processing = new PCStatisticsProcessing();
        AudioStream mic = new AudioStream("mic");
        VideoStream cam = new VideoStream("cam");
        AudioStream peerMic = new AudioStream("peer-mic");
        Endpoint peer = new Endpoint();
        // The peer endpoint owns peerMic, so the inbound audio with trackIdentifier "peer-mic" is
        // expected under this endpoint and this stream.
        peer.getAudioStreams().add(peerMic);

        // Only OA names a transport; the assertions expect rtt and networkType to come from the
        // chain T to P to L.
        processing.processStatsReports(report(1_000_000,
                stats("TA", "track", "kind", "audio", "remoteSource", false, "trackIdentifier", "mic", "audioLevel", 0.25),
                stats("OA", "outbound-rtp", "mediaType", "audio", "trackId", "TA", "transportId", "T",
                        "bytesSent", BigInteger.valueOf(5000), "packetsSent", 50L, "codecId", "CA"),
                stats("CA", "codec", "mimeType", "audio/opus"),
                stats("TV", "track", "kind", "video", "remoteSource", false, "trackIdentifier", "cam",
                        "frameWidth", 640L, "frameHeight", 480L, "framesPerSecond", 30.0),
                stats("OV", "outbound-rtp", "mediaType", "video", "trackId", "TV",
                        "bytesSent", BigInteger.valueOf(20000), "packetsSent", 100L, "codecId", "CV"),
                stats("CV", "codec", "mimeType", "video/VP8"),
                stats("T", "transport", "selectedCandidatePairId", "P"),
                stats("P", "candidate-pair", "availableOutgoingBitrate", 1e6, "currentRoundTripTime", 0.05, "localCandidateId", "L"),
                stats("L", "local-candidate", "networkType", "wifi"),
                stats("RA", "track", "kind", "audio", "remoteSource", true, "trackIdentifier", "peer-mic"),
                stats("IA", "inbound-rtp", "mediaType", "audio", "trackId", "RA",
                        "bytesReceived", BigInteger.valueOf(5000), "packetsReceived", 97L, "packetsLost", 3, "codecId", "CA")),
                Arrays.asList(mic), Arrays.asList(cam), Arrays.asList(peer), this::collect);
        CallStats first = next();

        OutboundAudioStats micStats = first.localAudioStats.get(mic);
        assertEquals(5000, micStats.bytesSent);
        assertEquals(0.25, micStats.audioLevel, 0);
        // The codec is the mime type without its media-type prefix: "audio/opus" gives "opus".
        assertEquals("opus", micStats.codec);
        OutboundVideoStats camStats = first.localVideoStats.get(cam);
        assertEquals(640, camStats.frameWidth);
        assertEquals(30, camStats.fps);
        assertEquals("VP8", camStats.codec);
        // Totals add both outbound streams: 5000 + 20000 bytes and 50 + 100 packets.
        assertEquals(25000, first.totalBytesSent);
        assertEquals(150, first.totalPacketsSent);
        InboundAudioStats peerMicStats = first.endpointStats.get(peer).remoteAudioStats.get(peerMic);
        // Loss is lost over lost plus received: 3 / (97 + 3) = 0.03.
        assertEquals(0.03, peerMicStats.loss, 1e-9);
        assertEquals("opus", peerMicStats.codec);
        assertEquals(97, first.totalPacketsReceived);
        assertEquals(0.03, first.totalLoss, 1e-9);
        assertEquals(0.05, first.rtt, 0);
        assertEquals("wifi", first.networkType);
        assertEquals(1_000_000, first.timestamp, 0);

        // The microphone is off and the camera is gone; the peer's counters restarted lower.
        mic.setActive(false);
        processing.processStatsReports(report(2_000_000,
                stats("RA", "track", "kind", "audio", "remoteSource", true, "trackIdentifier", "peer-mic"),
                stats("IA", "inbound-rtp", "mediaType", "audio", "trackId", "RA",
                        "bytesReceived", BigInteger.valueOf(1200), "packetsReceived", 20L, "packetsLost", 0)),
                Arrays.asList(mic), Collections.<VideoStream>emptyList(), Arrays.asList(peer), this::collect);
        CallStats second = next();

        // The inactive microphone gives no outbound entry, and no video streams are passed at all.
        assertTrue(second.localAudioStats.isEmpty());
        assertTrue(second.localVideoStats.isEmpty());
        // No outbound entries arrive now, yet the total keeps the 25000 bytes of the streams seen
        // in the first report.
        assertEquals(25000, second.totalBytesSent);
        EndpointStats peerStats = second.endpointStats.get(peer);
        // The counter fell from 5000 to 1200, so all 1200 count as new: 5000 + 1200 = 6200, and
        // packets 97 + 20 = 117.
        assertEquals(6200, peerStats.audioBytesReceived);
        assertEquals(117, peerStats.audioPacketsReceived);
        // Cumulative loss: 3 lost over 117 received plus 3 lost gives 3 / 120.
        assertEquals(3.0 / 120, second.audioLoss, 1e-9);
        // This report has no candidate pair, so there is no round-trip time.
        assertNull(second.rtt);
        // 2_000_000 comes from the report, while every entry built by stats carries 1_000_000, so
        // the report's own timestamp is the one used.
        assertEquals(2_000_000, second.timestamp, 0);

        // Still below the total before the restart: only the growth since the last report counts.
        processing.processStatsReports(report(3_000_000,
                stats("RA", "track", "kind", "audio", "remoteSource", true, "trackIdentifier", "peer-mic"),
                stats("IA", "inbound-rtp", "mediaType", "audio", "trackId", "RA",
                        "bytesReceived", BigInteger.valueOf(1300), "packetsReceived", 30L, "packetsLost", 0)),
                Arrays.asList(mic), Collections.<VideoStream>emptyList(), Arrays.asList(peer), this::collect);
        // 1300 - 1200 = 100 bytes of growth, added to 6200.
        assertEquals(6300, next().endpointStats.get(peer).audioBytesReceived);

        // Delivery happens off the calling thread, and the first and third results arrive on the
        // same thread.
        assertNotSame(Thread.currentThread(), threads.get(0));
        assertSame(threads.get(0), threads.get(2));
        processing.close();
    }

    private void collect(CallStats callStats) {
        threads.add(Thread.currentThread());
        delivered.add(callStats);
    }

    private CallStats next() throws InterruptedException {
        // Waits up to ten seconds, so a slow delivery does not fail the test at once.
        CallStats callStats = delivered.poll(10, TimeUnit.SECONDS);
        assertTrue("no stats delivered", callStats != null);
        return callStats;
    }

    private static RTCStats stats(String id, String type, Object... members) {
        HashMap<String, Object> map = new HashMap<>();
        // Members alternate name and value; an odd count makes members[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < members.length; i += 2) map.put((String) members[i], members[i + 1]);
        return new RTCStats(1_000_000, type, id, map);
    }

    private static RTCStatsReport report(long timestampUs, RTCStats... entries) {
        HashMap<String, RTCStats> map = new HashMap<>();
        // Entries are keyed by id; a repeated id keeps only the last entry.
        for (RTCStats entry : entries) map.put(entry.getId(), entry);
        return new RTCStatsReport(timestampUs, map);
    }
}
