/*
 * Eagerly created singleton that keeps one User in memory for the process lifetime; the user is
 * null until setUser and is never persisted.
 */
package com.studio.gora.ballsy.utils;

import com.studio.gora.ballsy.models.User;

public class UserHolder {

    private static final UserHolder ourInstance = new UserHolder();

    public static UserHolder getInstance() {
        return ourInstance;
    }

    private UserHolder() {
    }

    private User user;

    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
