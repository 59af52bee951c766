package com.melbevex.sdk.client;

/**
 * Why a login or a token refresh failed.
 */
public class LoginError {
}
