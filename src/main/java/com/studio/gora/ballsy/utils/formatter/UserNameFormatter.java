package com.studio.gora.ballsy.utils.formatter;

import com.studio.gora.ballsy.models.User;

/**
 * "Name, age" for the profile and chat headers; only the name while the age is unknown (0), and
 * "" for a null user.
 */
public class UserNameFormatter {

    public static String format(User user) {
        if (user == null) {
            return "";
        }
        return user.getAge() > 0 ? user.getName() + ", " + user.getAge() : user.getName();
    }
}
