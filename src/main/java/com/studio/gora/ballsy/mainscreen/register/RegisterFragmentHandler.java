/*
 * Click callbacks for the registration form, set as the layout's handler by RegisterFragment.
 */
package com.studio.gora.ballsy.mainscreen.register;

public interface RegisterFragmentHandler {
    void onClickRegister();
    void onClickAuthFacebook();
    void onClickAuth();
    void onClickBirthday();
    void onClickSexFemale();
    void onClickSexMan();
}
