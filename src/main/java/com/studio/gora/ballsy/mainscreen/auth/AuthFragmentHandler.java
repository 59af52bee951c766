/*
 * Click actions that the auth layout's binding calls on its handler, implemented by AuthFragment.
 */
package com.studio.gora.ballsy.mainscreen.auth;

public interface AuthFragmentHandler {

    void onClickRegister();

    void onClickEnter();

    void onClickFacebookAuth();
}
