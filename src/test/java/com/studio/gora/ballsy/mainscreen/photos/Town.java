package com.studio.gora.ballsy.mainscreen.photos;

import com.studio.gora.ballsy.AppHost;
import com.studio.gora.ballsy.TestBackend;
import com.studio.gora.ballsy.mainscreen.profile.settings.model.ProfileSettingsModel;
import com.studio.gora.ballsy.mainscreen.register.model.RegisterModel;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.PrefUtils;

import java.util.UUID;

import static org.junit.Assert.assertNull;

/**
 * Fresh accounts of the shared backend stand-in living in a town of their own, so that a search
 * "near me" from one of them finds only the others, whatever other tests add to the server.
 */
final class Town {

    private final String name = "town-" + UUID.randomUUID();

    /**
     * Registers a user of this town (as the app does: user.reg, login, user.setInfo); the user is
     * left signed in.
     */
    User add(String userName, int sex) {
        User user = new User();
        user.setName(userName);
        user.setEmail(userName.toLowerCase() + "@" + name + ".example.com");
        user.setDateOfBirth("1995-05-05");
        user.setLanguage("en");
        user.setSex(sex);
        user.setPassword("password");
        TestBackend.Reply<User> registered = new TestBackend.Reply<>();
        new RegisterModel().userReg(user, registered);
        assertNull(registered.await().status);

        User signedIn = AppHost.signIn(user.getEmail(), "password");
        signedIn.setLocation(name);
        TestBackend.Reply<Object> saved = new TestBackend.Reply<>();
        new ProfileSettingsModel().saveUser(signedIn, saved);
        assertNull(saved.await().status);
        return signedIn;
    }

    /**
     * A stored session of the user, whose search filters are "near me" and the given sex.
     */
    static void signIn(User user, int interestSex) {
        AppHost.signIn(user.getEmail(), "password");
        PrefUtils.saveNearBy(true);
        PrefUtils.saveSex(interestSex);
        // Filters saved outside the settings screen: nothing waits for a new search.
        User.NEED_NEW_REQUEST = false;
    }
}
