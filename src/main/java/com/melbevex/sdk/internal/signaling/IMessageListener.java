package com.melbevex.sdk.internal.signaling;

import com.melbevex.sdk.internal.proto.WSMessage;

/**
 * Receives every message that arrives on the signaling connection, on its reader thread.
 */
public interface IMessageListener {

    void onMessage(WSMessage message);
}
