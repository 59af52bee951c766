package com.studio.gora.ballsy;

import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Starts the app as a device would, for the tests and the start command: first the content
 * providers the manifest declares (Robolectric creates none, and the Facebook, Firebase and
 * Picasso SDKs start in theirs), highest initOrder first, then MainActivity.
 */
public final class AppHost {

    private AppHost() {
    }

    public static ActivityController<MainActivity> launch(Intent intent) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }
}
