package com.melbevex.sdk.client;

/**
 * The tokens a successful login or token refresh hands to the app.
 */
public class AuthParams {
}
