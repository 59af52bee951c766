/*
 * Holds the events sent again for a conversation, in order, along with the requested from and to
 * seqs. The constructor stores the list reference it is given, so later changes made through that
 * reference show through getEvents.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.IMessengerEvent;
import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

import java.util.List;

/**
 * The past events of a conversation asked for again, in their order, with the range asked for.
 */
public class RetransmitEvent extends MessengerEvent {
    private final List<IMessengerEvent> events;
    /**
     * The range is the one that was asked for and is kept apart from the seqs of the events in the
     * list.
     */
    private final long fromSeq;
    private final long toSeq;

    RetransmitEvent(MessengerAction action, String userId, MessengerEventType eventType, List<IMessengerEvent> events,
                    long fromSeq, long toSeq) {
        super(action, userId, eventType);
        this.events = events;
        this.fromSeq = fromSeq;
        this.toSeq = toSeq;
    }

    public List<IMessengerEvent> getEvents() {
        return events;
    }

    public long getFromSeq() {
        return fromSeq;
    }

    public long getToSeq() {
        return toSeq;
    }
}
