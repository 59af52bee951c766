/*
 * The user id together with that user's online flag.
 */
package com.melbevex.sdk.internal.messaging;

/**
 * Whether a user is online.
 */
public class UserStatus {
    private String userId;
    private boolean online;

    public String getUserId() {
        return userId;
    }

    public boolean isOnline() {
        return online;
    }
}
