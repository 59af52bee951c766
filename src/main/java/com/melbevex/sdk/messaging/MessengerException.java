package com.melbevex.sdk.messaging;

/**
 * An error the server answered a request with: its code and, as the message, its description.
 */
public class MessengerException extends Exception {
    private final Integer code;

    public MessengerException(Integer code, String description) {
        super(description);
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
