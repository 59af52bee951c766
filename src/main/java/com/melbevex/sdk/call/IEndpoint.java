package com.melbevex.sdk.call;

/**
 * A remote participant of a call; the key of CallStats.endpointStats.
 */
public interface IEndpoint {
}
