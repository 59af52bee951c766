package com.melbevex.sdk.call;

/**
 * A call, as handed to the app with an incoming-call callback.
 */
public interface ICall {
}
