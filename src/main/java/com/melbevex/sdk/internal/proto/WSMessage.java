package com.melbevex.sdk.internal.proto;

/**
 * A message on the signaling connection; each one travels as a JSON text frame.
 */
public abstract class WSMessage {
}
