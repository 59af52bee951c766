package com.studio.gora.ballsy;

import com.studio.gora.ballsy.mainscreen.register.model.RegisterModel;
import com.studio.gora.ballsy.models.User;

/**
 * A fresh account on the backend stand-in, registered through the app's RegisterModel (balance 0,
 * no conversations, password "password"), for tests that change what the seed users' tests rely
 * on. Returns the registered user, with id and e-mail.
 */
public final class NewAccount {

    public static final String BIRTHDAY = "1994-03-03";

    private static int count;

    private NewAccount() {
    }

    public static synchronized User register(String name) {
        User user = new User();
        user.setName(name);
        user.setEmail(name.toLowerCase() + (++count) + "-" + System.nanoTime() + "@example.com");
        user.setPassword("password");
        user.setDateOfBirth(BIRTHDAY);
        user.setLanguage("en");
        user.setSex(2);
        TestBackend.Reply<User> reply = new TestBackend.Reply<>();
        new RegisterModel().userReg(user, reply);
        return reply.await().result;
    }
}
