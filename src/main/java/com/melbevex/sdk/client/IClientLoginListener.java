package com.melbevex.sdk.client;

/**
 * Receives the results of logging in and of refreshing the login tokens.
 */
public interface IClientLoginListener {

    void onLoginSuccessful(String displayName, AuthParams authParams);

    void onLoginFailed(LoginError reason);

    void onRefreshTokenFailed(LoginError reason);

    void onRefreshTokenSuccess(AuthParams authParams);

    void onOneTimeKeyGenerated(String key);
}
