package com.melbevex.sdk.internal.proto;

import com.google.gson.JsonElement;

/**
 * The payload of a messenger event, with the protocol's key names. on_incoming_event names the
 * request the event answers, user_id who caused it; seq and timestamp are absent for events that
 * are no part of a conversation; code and description come with onError, from_seq and to_seq
 * with onRetransmitEvents.
 */
public class Payload {
    public String on_incoming_event;
    public String user_id;
    public Long seq;
    public Long timestamp;
    public Integer code;
    public String description;
    public JsonElement object;
    public long from_seq;
    public long to_seq;
}
