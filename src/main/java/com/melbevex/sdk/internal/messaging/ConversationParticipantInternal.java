package com.melbevex.sdk.internal.messaging;

/**
 * A participant in the form addParticipants and editParticipants send.
 */
public class ConversationParticipantInternal {
}
