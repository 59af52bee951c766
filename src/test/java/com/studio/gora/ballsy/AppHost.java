package com.studio.gora.ballsy;

import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.support.v4.content.FileProvider;

import com.studio.gora.ballsy.mainscreen.auth.model.AuthorizationModel;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.PrefUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

/**
 * Starts the app as a device would, for the tests and the start command: first the content
 * providers the manifest declares (Robolectric creates none, and the Facebook, Firebase and
 * Picasso SDKs start in theirs), highest initOrder first, then MainActivity.
 */
public final class AppHost {

    private AppHost() {
    }

    public static ActivityController<MainActivity> launch(Intent intent) throws Exception {
        return build(intent).setup();
    }

    /**
     * The providers created and MainActivity built, not yet created, for tests that follow its
     * lifecycle step by step.
     */
    public static ActivityController<MainActivity> build(Intent intent) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric keeps static state from test to test but gives each test its own data
        // directory; FileProvider keeps its roots (the cache folder) in a static map, emptied here
        // as a new process starts with it empty.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        return Robolectric.buildActivity(MainActivity.class, intent);
    }

    /**
     * A stored session, as an earlier e-mail login leaves it (token and id saved), for a user of
     * the backend stand-in (the seed users' password is "password"). Returns the user.
     */
    public static User signIn(String email, String password) {
        PrefUtils.deleteAllData();
        User credentials = new User();
        credentials.setEmail(email);
        credentials.setPassword(password);
        TestBackend.Reply<User> reply = new TestBackend.Reply<>();
        new AuthorizationModel().userLogin(credentials, reply);
        User user = reply.await().result;
        PrefUtils.saveToken(user.getToken());
        PrefUtils.saveId(user.getId());
        return user;
    }
}
