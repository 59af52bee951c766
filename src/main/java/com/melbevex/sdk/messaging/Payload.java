package com.melbevex.sdk.messaging;

/**
 * An attachment of a message. The SDK only carries it along; none of its parts is read.
 */
public class Payload {
}
