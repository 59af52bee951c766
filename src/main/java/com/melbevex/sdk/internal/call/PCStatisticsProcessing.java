/*
 * Turns WebRTC statistics reports into CallStats snapshots on one background thread and hands each
 * snapshot to a Callback. processStatsReports queues the work. buildCallStats sorts the report's
 * entries into local and remote audio and video lists, matches them to the given streams and
 * endpoints by their ids, and fills per-stream, per-endpoint and call-wide figures. Per-stream and
 * per-endpoint results stay in maps between reports, so totals include everything stored so far,
 * and inbound counters carry over when a reported counter drops. close stops the executor and
 * drops the maps; it and buildCallStats both hold the object lock, and a build that runs after
 * close only logs.
 */
package com.melbevex.sdk.internal.call;

import com.melbevex.sdk.call.CallStats;
import com.melbevex.sdk.call.EndpointStats;
import com.melbevex.sdk.call.IAudioStream;
import com.melbevex.sdk.call.IVideoStream;
import com.melbevex.sdk.call.InboundAudioStats;
import com.melbevex.sdk.call.InboundVideoStats;
import com.melbevex.sdk.call.OutboundAudioStats;
import com.melbevex.sdk.call.OutboundVideoStats;
import com.melbevex.sdk.internal.Logger;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.webrtc.RTCStats;
import org.webrtc.RTCStatsReport;

class PCStatisticsProcessing
{
    /**
     * Receives each finished CallStats; it is called on the executor thread, not on the thread
     * that called processStatsReports.
     */
    interface Callback
    {
        void statsReady(CallStats callStats);
    }

    /**
     * A single worker thread, so reports are processed one at a time in the order they were
     * queued, and the state kept between reports is only changed from that thread and from close.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    /**
     * Last outbound audio stats of each active local stream, kept across reports; the call-wide
     * audio sent totals are summed over this map, not over the current stream list.
     */
    private HashMap<AudioStream, OutboundAudioStats> mAudioOutbound;
    /**
     * Last outbound video stats of each local stream that had a matching track entry, kept across
     * reports and summed for the call-wide video sent totals.
     */
    private HashMap<VideoStream, OutboundVideoStats> mVideoOutbound;
    /**
     * Inbound stats of each endpoint, kept across reports so per-stream received counters can grow
     * from one report to the next; set to null by close, which buildCallStats checks.
     */
    private HashMap<Endpoint, EndpointStats> mEndpointInbound;
    // Last reported inbound counters of each remote stream: bytes, packets, lost
    private HashMap<Object, long[]> mInboundLast = new HashMap<>();

    PCStatisticsProcessing()
    {
        mAudioOutbound = new HashMap<>();
        mVideoOutbound = new HashMap<>();
        mEndpointInbound = new HashMap<>();
    }

    /**
     * Queues one build of call statistics for the given report and lists; it returns at once, and
     * the result arrives later through callback.statsReady. The lists are read on the worker
     * thread, so they should not change while the task is pending.
     */
    void processStatsReports(final RTCStatsReport report,
                             final List<AudioStream> audioStreams,
                             final List<VideoStream> videoStreams,
                             final List<Endpoint> endpoints,
                             final Callback callback)
    {
        // After close the executor rejects new tasks, so the check avoids the
        // RejectedExecutionException that execute would throw.
        if (!mExecutor.isShutdown())
        {
            mExecutor.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    buildCallStats(report, audioStreams, videoStreams, endpoints, callback);
                }
            });
        }
        else
        {
            Logger.w("PCStatisticsProcessing: already closed");
        }
    }

    /**
     * Holding the lock means close waits for a running buildCallStats to finish before nulling the
     * maps, and a build that starts afterwards sees the nulls and skips its work.
     */
    synchronized void close()
    {
        Logger.d("PCStatisticsProcessing: close");
        // shutdownNow also drops tasks that are queued but not yet started, so their callbacks are
        // never called.
        mExecutor.shutdownNow();
        mAudioOutbound.clear();
        mAudioOutbound = null;
        mVideoOutbound.clear();
        mVideoOutbound = null;
        mEndpointInbound.clear();
        mEndpointInbound = null;
    }

    /**
     * Builds one CallStats from the report and the maps kept from earlier reports, then passes it
     * to callback. Each local stream is linked to its entries in two steps: the track entry whose
     * trackIdentifier equals the stream id, then the RTP entry whose trackId equals that track
     * entry's id.
     */
    private synchronized void buildCallStats(RTCStatsReport report,
                                             List<AudioStream> audioStreams,
                                             List<VideoStream> videoStreams,
                                             List<Endpoint> endpoints,
                                             Callback callback)
    {
        // All three maps are null only after close, so this test is how a task that was already
        // running or about to run finds out that processing stopped.
        if (mAudioOutbound != null && mVideoOutbound != null && mEndpointInbound != null)
        {
            CallStats callStats = new CallStats();
            ArrayList<RTCStats> audioOutboundTracks = new ArrayList<>();
            ArrayList<RTCStats> videoOutboundTracks = new ArrayList<>();
            ArrayList<RTCStats> audioInboundTracks = new ArrayList<>();
            ArrayList<RTCStats> videoInboundTracks = new ArrayList<>();
            // Splits the report into four lists. A list holds both track entries and RTP entries;
            // they are told apart later by the key searched, trackIdentifier for track entries and
            // trackId for RTP entries.
            Iterator<Map.Entry<String, RTCStats>> it = report.getStatsMap().entrySet().iterator();
            // Set from the transport of the last local audio sender found below; when no active
            // audio stream is matched it stays null and the network fields at the end are not
            // filled.
            RTCStats transportStats = null;
            while (it.hasNext())
            {
                Map.Entry<String, RTCStats> mapEntry = it.next();
                RTCStats stats = mapEntry.getValue();
                // A track entry is sorted by its kind and remoteSource members; an entry whose
                // kind is neither audio nor video, or whose remoteSource is not a Boolean, joins
                // no list.
                if (stats.getType().equals("track"))
                {
                    HashMap<String, Object> members = (HashMap<String, Object>) stats.getMembers();
                    if (members.get("kind").equals("audio") && members.get("remoteSource").equals(false))
                        audioOutboundTracks.add(stats);
                    if (members.get("kind").equals("audio") && members.get("remoteSource").equals(true))
                        audioInboundTracks.add(stats);
                    if (members.get("kind").equals("video") && members.get("remoteSource").equals(false))
                        videoOutboundTracks.add(stats);
                    if (members.get("kind").equals("video") && members.get("remoteSource").equals(true))
                        videoInboundTracks.add(stats);
                }
                // RTP entries are sorted by mediaType; any other media type falls through both
                // cases and is ignored.
                if (stats.getType().equals("inbound-rtp"))
                {
                    switch (stats.getMembers().get("mediaType").toString())
                    {
                        case "audio":
                        {
                            audioInboundTracks.add(stats);
                            break;
                        }
                        case "video":
                        {
                            videoInboundTracks.add(stats);
                            break;
                        }
                    }
                }
                if (stats.getType().equals("outbound-rtp"))
                {
                    switch (stats.getMembers().get("mediaType").toString())
                    {
                        case "audio":
                        {
                            audioOutboundTracks.add(stats);
                            break;
                        }
                        case "video":
                        {
                            videoOutboundTracks.add(stats);
                            break;
                        }
                    }
                }
            }
            // A new map each time, so the snapshot lists only the streams that are active in this
            // call of the method.
            callStats.localAudioStats = new HashMap<>();
            for (AudioStream stream : audioStreams)
            {
                // Inactive streams are skipped here, but an entry stored for them by an earlier
                // report stays in mAudioOutbound and still counts in the totals below.
                if (!stream.isActive()) continue;
                OutboundAudioStats audioStats = new OutboundAudioStats();
                // When no track entry matches, the stream still gets an OutboundAudioStats with
                // only its default values, which is stored and reported.
                RTCStats audioTrack = findReportInList(audioOutboundTracks, "trackIdentifier", stream.getAudioStreamId());
                if (audioTrack != null)
                {
                    audioStats.timestamp = audioTrack.getTimestampUs();
                    audioStats.audioLevel = (Double) audioTrack.getMembers().get("audioLevel");
                    // The sender entry carries the byte and packet counters, the codec id and the
                    // transport id, which the track entry does not.
                    RTCStats audioSenderStats = findReportInList(audioOutboundTracks, "trackId", audioTrack.getId());
                    if (audioSenderStats != null)
                    {
                        String transportId = (String) audioSenderStats.getMembers().get("transportId");
                        transportStats = report.getStatsMap().get(transportId);
                        // The casts follow the member types the stats map holds: bytesSent as
                        // BigInteger, packetsSent as Long; a different type would throw
                        // ClassCastException and end this build.
                        audioStats.bytesSent = ((BigInteger) audioSenderStats.getMembers().get("bytesSent")).longValue();
                        audioStats.packetsSent = (Long) audioSenderStats.getMembers().get("packetsSent");
                        String codecId = (String) audioSenderStats.getMembers().get("codecId");
                        RTCStats codecStats = report.getStatsMap().get(codecId);
                        audioStats.codec = getCodecName(codecStats);
                    }
                }
                // Storing by stream replaces the previous report's values, so each stream counts
                // once in the sums that follow.
                mAudioOutbound.put(stream, audioStats);
                callStats.localAudioStats.put(stream, audioStats);
            }
            if (mAudioOutbound != null)
            {
                // Sums over every stream stored so far, not only those handled in this report.
                for (Map.Entry<AudioStream, OutboundAudioStats> entry : mAudioOutbound.entrySet())
                {
                    callStats.audioBytesSent += entry.getValue().bytesSent;
                    callStats.audioPacketsSent += entry.getValue().packetsSent;
                }
            }
            callStats.localVideoStats = new HashMap<>();
            // Unlike audio, a video stream without a matching track entry gets no entry in either
            // map for this report.
            for (VideoStream stream : videoStreams)
            {
                if (!stream.isActive()) continue;
                RTCStats videoTrack = findReportInList(videoOutboundTracks, "trackIdentifier", stream.getVideoStreamId());
                if (videoTrack != null)
                {
                    OutboundVideoStats videoStats = new OutboundVideoStats();
                    videoStats.timestamp = videoTrack.getTimestampUs();
                    // Each member is read only when present, so fields whose member is missing
                    // keep the defaults of the new OutboundVideoStats.
                    if (videoTrack.getMembers().containsKey("frameWidth"))
                        videoStats.frameWidth = ((Long) videoTrack.getMembers().get("frameWidth")).intValue();
                    if (videoTrack.getMembers().containsKey("frameHeight"))
                        videoStats.frameHeight = ((Long) videoTrack.getMembers().get("frameHeight")).intValue();
                    if (videoTrack.getMembers().containsKey("inputFrameWidth"))
                        videoStats.cameraFrameWidth = ((Long) videoTrack.getMembers().get("inputFrameWidth")).intValue();
                    if (videoTrack.getMembers().containsKey("inputFrameHeight"))
                        videoStats.cameraFrameHeight = ((Long) videoTrack.getMembers().get("inputFrameHeight")).intValue();
                    // framesPerSecond is a Double and is cut to an int, so 29.7 becomes 29.
                    if (videoTrack.getMembers().containsKey("framesPerSecond"))
                        videoStats.fps = ((Double) videoTrack.getMembers().get("framesPerSecond")).intValue();
                    // Finds the RTP entry that points at this track entry, as for audio; here
                    // every member read is guarded by containsKey.
                    RTCStats videoSenderStats = findReportInList(videoOutboundTracks, "trackId", videoTrack.getId());
                    if (videoSenderStats != null)
                    {
                        if (videoSenderStats.getMembers().containsKey("bytesSent"))
                            videoStats.bytesSent = ((BigInteger) videoSenderStats.getMembers().get("bytesSent")).longValue();
                        if (videoSenderStats.getMembers().containsKey("packetsSent"))
                            videoStats.packetsSent = (Long) videoSenderStats.getMembers().get("packetsSent");
                        if (videoSenderStats.getMembers().containsKey("targetBitrate"))
                            videoStats.targetBitrate = (Double) videoSenderStats.getMembers().get("targetBitrate");
                        if (videoSenderStats.getMembers().containsKey("nominalBitrate"))
                            videoStats.encoderBitrate = (Double) videoSenderStats.getMembers().get("nominalBitrate");
                        if (videoSenderStats.getMembers().containsKey("codecId"))
                        {
                            String codecId = (String) videoSenderStats.getMembers().get("codecId");
                            RTCStats codecStats = report.getStatsMap().get(codecId);
                            videoStats.codec = getCodecName(codecStats);
                        }
                    }
                    mVideoOutbound.put(stream, videoStats);
                    callStats.localVideoStats.put(stream, videoStats);
                }
            }
            // Like the audio sums, this runs over every video stream stored so far, including ones
            // not in the current list.
            for (Map.Entry<VideoStream, OutboundVideoStats> entry : mVideoOutbound.entrySet())
            {
                callStats.videoBytesSent += entry.getValue().bytesSent;
                callStats.videoPacketsSent += entry.getValue().packetsSent;
            }
            // Call totals sent are the audio and video sums; for example 40000 audio bytes and
            // 250000 video bytes give 290000.
            callStats.totalBytesSent = callStats.audioBytesSent + callStats.videoBytesSent;
            callStats.totalPacketsSent = callStats.audioPacketsSent + callStats.videoPacketsSent;

            callStats.endpointStats = new HashMap<>();
            // Each endpoint gets a fresh EndpointStats for the snapshot and a stored one that
            // carries its counters into the next report.
            for (Endpoint endpoint : endpoints)
            {
                EndpointStats endpointStatsOut = new EndpointStats();
                endpointStatsOut.remoteAudioStats = new HashMap<>();
                endpointStatsOut.remoteVideoStats = new HashMap<>();

                // The stored stats are reused, so the per-stream objects found in them keep
                // growing their counters across reports.
                EndpointStats endpointStatsIn = mEndpointInbound.get(endpoint);
                if (endpointStatsIn == null)
                {
                    endpointStatsIn = new EndpointStats();
                    endpointStatsIn.remoteAudioStats = new HashMap<>();
                    endpointStatsIn.remoteVideoStats = new HashMap<>();
                }
                // A stored stats object is fetched per remote stream, updated in place and then
                // put back into the stored map.
                for (IAudioStream audioStream : endpoint.getAudioStreams())
                {
                    // The lookup finds the object stored by the previous report, so the += below
                    // adds to the running total rather than starting from zero.
                    InboundAudioStats inboundAudioStats = endpointStatsIn.remoteAudioStats.get(audioStream);
                    if (inboundAudioStats == null)
                        inboundAudioStats = new InboundAudioStats();

                    // Remote streams are matched like local ones: a track entry by stream id, then
                    // the inbound RTP entry that points at it.
                    RTCStats audioTrack = findReportInList(audioInboundTracks, "trackIdentifier", audioStream.getAudioStreamId());
                    if (audioTrack != null)
                    {
                        inboundAudioStats.timestamp = audioTrack.getTimestampUs();
                        if (audioTrack.getMembers().containsKey("jitterBufferMs"))
                            inboundAudioStats.jitterBufferMs = (Integer) audioTrack.getMembers().get("jitterBufferMs");

                        // Reads bytesReceived as BigInteger, packetsReceived as Long and
                        // packetsLost as Integer, without containsKey guards, so a missing member
                        // fails the cast chain with NullPointerException.
                        RTCStats audioReceiverStats = findReportInList(audioInboundTracks, "trackId", audioTrack.getId());
                        if (audioReceiverStats != null)
                        {
                            long bytesReceivedValue = ((BigInteger) audioReceiverStats.getMembers().get("bytesReceived")).longValue();
                            // Keeps the stored counter from going backwards when the reported
                            // value drops below the last one: stored 5000 and reported 1200 gives
                            // 6200, a later 1300 gives 6300, while stored 5000 and reported 5300
                            // gives 5300.
                            long[] last = mInboundLast.containsKey(audioStream) ? mInboundLast.get(audioStream) : new long[3];
                            inboundAudioStats.bytesReceived += bytesReceivedValue - (bytesReceivedValue < last[0] ? 0 : last[0]);
                            long packetsReceivedValue = (Long) audioReceiverStats.getMembers().get("packetsReceived");
                            inboundAudioStats.packetsReceived += packetsReceivedValue - (packetsReceivedValue < last[1] ? 0 : last[1]);
                            int packetsLostValue = (Integer) audioReceiverStats.getMembers().get("packetsLost");
                            inboundAudioStats.packetsLost += packetsLostValue - (packetsLostValue < last[2] ? 0 : last[2]);
                            mInboundLast.put(audioStream, new long[]{bytesReceivedValue, packetsReceivedValue, packetsLostValue});
                            // Loss is lost over all packets that were sent to us: 5 lost and 95
                            // received give 5 / 100 = 0.05; with both zero the field is left
                            // unchanged.
                            if ((inboundAudioStats.packetsReceived + inboundAudioStats.packetsLost) != 0)
                                inboundAudioStats.loss = (double) inboundAudioStats.packetsLost / (inboundAudioStats.packetsReceived + inboundAudioStats.packetsLost);
                            // The codec is looked up in the report by the id held on the RTP
                            // entry; getCodecName gives null when that entry is absent.
                            String codecId = (String) audioReceiverStats.getMembers().get("codecId");
                            RTCStats codecStats = report.getStatsMap().get(codecId);
                            inboundAudioStats.codec = getCodecName(codecStats);
                        }
                    }
                    // The same object goes into the stored map and the snapshot map, so both refer
                    // to one InboundAudioStats.
                    endpointStatsIn.remoteAudioStats.put(audioStream, inboundAudioStats);
                    endpointStatsOut.remoteAudioStats.put(audioStream, inboundAudioStats);
                }
                // Same steps as for audio, adding frame size and jitter buffer read from the track
                // entry.
                for (IVideoStream videoStream : endpoint.getVideoStreams())
                {
                    InboundVideoStats inboundVideoStats = endpointStatsIn.remoteVideoStats.get(videoStream);
                    if (inboundVideoStats == null)
                        inboundVideoStats = new InboundVideoStats();

                    RTCStats videoTrack = findReportInList(videoInboundTracks, "trackIdentifier", videoStream.getVideoStreamId());
                    if (videoTrack != null)
                    {
                        inboundVideoStats.timestamp = videoTrack.getTimestampUs();
                        if (videoTrack.getMembers().containsKey("frameWidth"))
                            inboundVideoStats.frameWidth = ((Long) videoTrack.getMembers().get("frameWidth")).intValue();
                        if (videoTrack.getMembers().containsKey("frameHeight"))
                            inboundVideoStats.frameHeight = ((Long) videoTrack.getMembers().get("frameHeight")).intValue();
                        if (videoTrack.getMembers().containsKey("jitterBufferMs"))
                            inboundVideoStats.jitterBufferMs = (Integer) videoTrack.getMembers().get("jitterBufferMs");

                        // Finds the inbound RTP entry for this video track entry, which holds the
                        // received counters and the codec id.
                        RTCStats videoReceiverStats = findReportInList(videoInboundTracks, "trackId", videoTrack.getId());
                        if (videoReceiverStats != null)
                        {
                            long bytesReceivedValue = ((BigInteger)videoReceiverStats.getMembers().get("bytesReceived")).longValue();
                            // Same carry-over rule as for audio: a reported value smaller than the
                            // last one is added to the stored one, a larger one adds its growth.
                            long[] last = mInboundLast.containsKey(videoStream) ? mInboundLast.get(videoStream) : new long[3];
                            inboundVideoStats.bytesReceived += bytesReceivedValue - (bytesReceivedValue < last[0] ? 0 : last[0]);
                            long packetsReceivedValue = (Long) videoReceiverStats.getMembers().get("packetsReceived");
                            inboundVideoStats.packetsReceived += packetsReceivedValue - (packetsReceivedValue < last[1] ? 0 : last[1]);
                            int packetsLostValue = (Integer) videoReceiverStats.getMembers().get("packetsLost");
                            inboundVideoStats.packetsLost += packetsLostValue - (packetsLostValue < last[2] ? 0 : last[2]);
                            mInboundLast.put(videoStream, new long[]{bytesReceivedValue, packetsReceivedValue, packetsLostValue});
                            if ((inboundVideoStats.packetsReceived + inboundVideoStats.packetsLost) != 0)
                                inboundVideoStats.loss = (double) inboundVideoStats.packetsLost / (inboundVideoStats.packetsReceived + inboundVideoStats.packetsLost);
                            String codecId = (String) videoReceiverStats.getMembers().get("codecId");
                            RTCStats codecStats = report.getStatsMap().get(codecId);
                            inboundVideoStats.codec = getCodecName(codecStats);
                        }
                    }
                    endpointStatsIn.remoteVideoStats.put(videoStream, inboundVideoStats);
                    endpointStatsOut.remoteVideoStats.put(videoStream, inboundVideoStats);
                }
                // Sums over every remote audio stream stored for this endpoint, so a stream it no
                // longer lists keeps adding its last totals.
                for (Map.Entry<IAudioStream, InboundAudioStats> entry : endpointStatsIn.remoteAudioStats.entrySet())
                {
                    endpointStatsOut.audioPacketsReceived += entry.getValue().packetsReceived;
                    endpointStatsOut.audioBytesReceived += entry.getValue().bytesReceived;
                    endpointStatsOut.audioPacketsLost += entry.getValue().packetsLost;
                }
                // The sums are copied into the stored stats, so the call-wide totals below, which
                // read mEndpointInbound, see the values of this report.
                endpointStatsIn.audioPacketsReceived = endpointStatsOut.audioPacketsReceived;
                endpointStatsIn.audioBytesReceived = endpointStatsOut.audioBytesReceived;
                endpointStatsIn.audioPacketsLost = endpointStatsOut.audioPacketsLost;

                for (Map.Entry<IVideoStream, InboundVideoStats> entry : endpointStatsIn.remoteVideoStats.entrySet())
                {
                    endpointStatsOut.videoPacketsReceived += entry.getValue().packetsReceived;
                    endpointStatsOut.videoBytesReceived += entry.getValue().bytesReceived;
                    endpointStatsOut.videoPacketsLost += entry.getValue().packetsLost;
                }
                endpointStatsIn.videoPacketsReceived = endpointStatsOut.videoPacketsReceived;
                endpointStatsIn.videoBytesReceived = endpointStatsOut.videoBytesReceived;
                endpointStatsIn.videoPacketsLost = endpointStatsOut.videoPacketsLost;

                // The snapshot timestamp comes from the report, not from any one stream entry.
                endpointStatsOut.timestamp = report.getTimestampUs();
                endpointStatsOut.totalPacketsReceived = endpointStatsOut.audioPacketsReceived + endpointStatsOut.videoPacketsReceived;
                endpointStatsOut.totalBytesReceived = endpointStatsOut.audioBytesReceived + endpointStatsOut.videoBytesReceived;
                endpointStatsIn.totalPacketsReceived = endpointStatsOut.totalPacketsReceived;
                endpointStatsIn.totalBytesReceived = endpointStatsOut.totalBytesReceived;

                // Put after all updates so the stored stats and the snapshot agree for this
                // endpoint.
                mEndpointInbound.put(endpoint, endpointStatsIn);
                callStats.endpointStats.put(endpoint, endpointStatsOut);
            }
            callStats.timestamp = report.getTimestampUs();
            // Sums over every endpoint stored so far, including endpoints not passed in this call.
            for (Map.Entry<Endpoint, EndpointStats> entry : mEndpointInbound.entrySet())
            {
                callStats.audioBytesReceived += entry.getValue().audioBytesReceived;
                callStats.audioPacketsReceived += entry.getValue().audioPacketsReceived;
                callStats.videoBytesReceived += entry.getValue().videoBytesReceived;
                callStats.videoPacketsReceived += entry.getValue().videoPacketsReceived;
                callStats.audioPacketsLost += entry.getValue().audioPacketsLost;
                callStats.videoPacketsLost += entry.getValue().videoPacketsLost;
                callStats.totalPacketsLost += (entry.getValue().audioPacketsLost + entry.getValue().videoPacketsLost);
            }
            // Received totals are the audio and video sums; for example 30000 audio bytes and
            // 120000 video bytes add 150000.
            callStats.totalBytesReceived += (callStats.audioBytesReceived + callStats.videoBytesReceived);
            callStats.totalPacketsReceived += (callStats.audioPacketsReceived + callStats.videoPacketsReceived);
            // Each loss ratio is guarded against a zero denominator; 2 audio lost and 198 received
            // give an audioLoss of 0.01.
            if ((callStats.audioPacketsLost + callStats.audioPacketsReceived) != 0)
                callStats.audioLoss = (double) callStats.audioPacketsLost / (callStats.audioPacketsReceived + callStats.audioPacketsLost);
            if ((callStats.videoPacketsLost + callStats.videoPacketsReceived) != 0)
                callStats.videoLoss = (double) callStats.videoPacketsLost / (callStats.videoPacketsReceived + callStats.videoPacketsLost);
            if ((callStats.totalPacketsLost + callStats.totalPacketsReceived) != 0)
                callStats.totalLoss = (double) callStats.totalPacketsLost / (callStats.totalPacketsReceived + callStats.totalPacketsLost);

            // The network figures come from the candidate pair chosen on the transport, then from
            // that pair's local candidate.
            if (transportStats != null)
            {
                String candidatePairId = (String) transportStats.getMembers().get("selectedCandidatePairId");
                RTCStats candidatePairStats = report.getStatsMap().get(candidatePairId);
                if (candidatePairStats != null)
                {
                    callStats.availableOutgoingBitrate = (Double) candidatePairStats.getMembers().get("availableOutgoingBitrate");
                    callStats.rtt = (Double) candidatePairStats.getMembers().get("currentRoundTripTime");
                    String localCandidateId = (String) candidatePairStats.getMembers().get("localCandidateId");
                    RTCStats localCandidateStats = report.getStatsMap().get(localCandidateId);
                    if (localCandidateStats != null)
                    {
                        callStats.networkType = (String) localCandidateStats.getMembers().get("networkType");
                    }
                }
            }
            // Called while the lock is held and on the executor thread, so close waits for the
            // callback to return.
            callback.statsReady(callStats);
        }
        else
        {
            // Reached when close ran before this task, so nothing is built and the callback is not
            // called.
            Logger.w("PCStatisticsProcessing: buildCallStats: processing was stopped");
        }
    }

    /**
     * Returns the first entry whose member under key equals id, or null when none matches or the
     * list is empty. Entries without that key are skipped, which is how track and RTP entries
     * sharing a list are told apart.
     */
    private RTCStats findReportInList(List<RTCStats> list, String key, String id)
    {
        RTCStats result = null;
        for (RTCStats stats : list)
        {
            // equals is called on the member value, so a null id matches nothing and cannot throw
            // here.
            if (stats.getMembers().containsKey(key) && stats.getMembers().get(key).equals(id))
            {
                result = stats;
                break;
            }
        }
        return result;
    }

    /**
     * Gives the part of the codec entry's mimeType after the slash, or null when the entry is null
     * or has no mimeType.
     */
    private String getCodecName(RTCStats codecStats)
    {
        String name = null;
        if (codecStats != null)
        {
            if (codecStats.getMembers().containsKey("mimeType"))
            {
                String mimeType = (String) codecStats.getMembers().get("mimeType");
                // For audio/opus, indexOf gives 5 and the result is opus; with no slash indexOf
                // gives -1, so substring(0) returns the whole string.
                name = mimeType.substring(mimeType.indexOf("/") + 1);
            }
        }
        return name;
    }
}
