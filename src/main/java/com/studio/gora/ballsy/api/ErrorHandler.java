/*
 * Turns failed API calls into short toast messages. Classes implement the interface to inherit its
 * default methods. handleStatusFail maps an error code string to a message resource, and
 * handleFailureError handles a call that threw instead of producing a response. Both fall back to
 * showUnknownError for cases they do not recognise, and network failures go to
 * showErrorNoConnection, which shows nothing unless an implementer overrides it. Every message is
 * loaded from string resources through the context returned by App.getContext().
 */
package com.studio.gora.ballsy.api;

import android.widget.Toast;

import com.studio.gora.ballsy.App;
import com.studio.gora.ballsy.R;

import java.io.IOException;

public interface ErrorHandler {

    /**
     * Compares errorType against fixed codes with a string switch. A null errorType throws
     * NullPointerException before any case is tested, and any code not listed falls to the default
     * case.
     */
    default void handleStatusFail(String errorType) {
        switch (errorType) {
            case "INVALID_NAME":
                Toast.makeText(App.getContext(), R.string.error_invalid_name, Toast.LENGTH_SHORT).show();
                break;
            case "INVALID_EMAIL":
                Toast.makeText(App.getContext(), R.string.error_invalid_email, Toast.LENGTH_SHORT).show();
                break;
            case "INVALID_BIRTHDAY":
                Toast.makeText(App.getContext(), R.string.error_invalid_birthday, Toast.LENGTH_SHORT).show();
                break;
            case "INVALID_LANGUAGE":
                Toast.makeText(App.getContext(), R.string.error_invalid_language, Toast.LENGTH_SHORT).show();
                break;
            case "INVALID_LOCATION":
                Toast.makeText(App.getContext(), R.string.error_invalid_location, Toast.LENGTH_SHORT).show();
                break;
            case "INVALID_SEX":
                Toast.makeText(App.getContext(), R.string.error_invalid_sex, Toast.LENGTH_SHORT).show();
                break;
            case "INVALID_PASSWORD":
                Toast.makeText(App.getContext(), R.string.error_invalid_password, Toast.LENGTH_SHORT).show();
                break;
            case "USER_ALREADY_EXISTS":
                Toast.makeText(App.getContext(), R.string.error_user_already_exists, Toast.LENGTH_SHORT).show();
                break;
            case "USER_NOT_FOUND":
                Toast.makeText(App.getContext(), R.string.error_user_not_found, Toast.LENGTH_SHORT).show();
                break;
            // WRONG_PASSWORD uses a message resource that covers either a wrong password or a
            // wrong email.
            case "WRONG_PASSWORD":
                Toast.makeText(App.getContext(), R.string.error_wrong_password_or_email, Toast.LENGTH_SHORT).show();
                break;
            // USER_IS_BANNED and BAN fall through to the same banned message.
            case "USER_IS_BANNED":
            case "BAN":
                Toast.makeText(App.getContext(), R.string.error_user_is_banned, Toast.LENGTH_SHORT).show();
                break;
            case "INVALID_ABOUT":
                Toast.makeText(App.getContext(), R.string.error_invalid_about, Toast.LENGTH_SHORT).show();
                break;
            case "ERROR_UPLOADING_PHOTO":
                Toast.makeText(App.getContext(), R.string.error_error_uploading_photo, Toast.LENGTH_SHORT).show();
                break;
            case "LIMIT_PHOTOS":
                Toast.makeText(App.getContext(), R.string.error_limit_photos, Toast.LENGTH_SHORT).show();
                break;
            case "PHOTO_NOT_FOUND":
                Toast.makeText(App.getContext(), R.string.error_photo_not_found, Toast.LENGTH_SHORT).show();
                break;
            case "PHOTO_NOT_OWNER":
                Toast.makeText(App.getContext(), R.string.error_photo_not_owner, Toast.LENGTH_SHORT).show();
                break;
            case "SELF_ERROR":
                Toast.makeText(App.getContext(), R.string.error_self_error, Toast.LENGTH_SHORT).show();
                break;
            case "INVALID_TEXT":
                Toast.makeText(App.getContext(), R.string.error_invalid_text, Toast.LENGTH_SHORT).show();
                break;
            case "INVALID_IMAGE":
                Toast.makeText(App.getContext(), R.string.error_invalid_image, Toast.LENGTH_SHORT).show();
                break;
            case "LOW_BALANCE":
                Toast.makeText(App.getContext(), R.string.error_low_balance, Toast.LENGTH_SHORT).show();
                break;
            // Any unrecognised code, including one the server adds later, shows the generic
            // difficulty message instead of being ignored.
            default:
                showUnknownError();

        }
    }

    /**
     * An IOException is treated as a connectivity problem, since Retrofit reports network failures
     * that way. Any other Throwable, such as a failure to parse the response, gets the generic
     * message.
     */
    default void handleFailureError(Throwable t) {
        if (t instanceof IOException) {
            showErrorNoConnection();
        } else {
            showUnknownError();
        }
    }

    /**
     * This method is empty by default, so connectivity errors stay silent unless the implementing
     * class overrides it.
     */
    default void showErrorNoConnection() {
    }

    /**
     * This is also the fallback for handleStatusFail, so overriding it changes the message for
     * unknown codes and for non-network failures alike.
     */
    default void showUnknownError() {
        Toast.makeText(App.getContext(), R.string.error_there_were_difficulties_in_fulfilling_the_request, Toast.LENGTH_SHORT).show();
    }

}
