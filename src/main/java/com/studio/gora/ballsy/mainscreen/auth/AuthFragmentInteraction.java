/*
 * Callbacks the host activity implements to learn whether a login attempt succeeded or failed.
 */
package com.studio.gora.ballsy.mainscreen.auth;

public interface AuthFragmentInteraction {

    void onSuccessAuth();

    void onErrorAuth();

}
