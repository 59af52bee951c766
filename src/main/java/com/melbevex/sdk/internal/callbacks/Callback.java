package com.melbevex.sdk.internal.callbacks;

/**
 * An event waiting in a callback controller's queue for its listener.
 */
public interface Callback {
}
