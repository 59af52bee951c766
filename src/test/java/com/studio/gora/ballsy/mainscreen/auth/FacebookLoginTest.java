package com.studio.gora.ballsy.mainscreen.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.studio.gora.ballsy.AppHost;
import com.studio.gora.ballsy.MainActivity;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.TestBackend;
import com.studio.gora.ballsy.mainscreen.auth.facebook.FacebookFragment;
import com.studio.gora.ballsy.mainscreen.auth.facebook.model.FacebookModel;
import com.studio.gora.ballsy.mainscreen.photos.PhotosFragment;
import com.studio.gora.ballsy.utils.ModelCallback;
import com.studio.gora.ballsy.utils.PrefUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Facebook login. The SDK opens its login activity; what Facebook's service would answer
 * there is handed back as that activity's result, as the SDK itself packs it.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {

    /**
     * Shared by all tests of the class; its accounts, tokens and photos maps are read only while
     * holding its monitor.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        // The returned server is kept so each test can inspect what the app stored.
        server = TestBackend.start();
    }

    /**
     * Taps the auth screen's Facebook button; returns the login request the SDK started.
     */
    private static ShadowActivity.IntentForResult startFacebookLogin(FragmentManager fragments) {
        // Needs the auth fragment's view to exist; openAuthScreen waits for that before returning.
        fragments.findFragmentByTag("AUTH_FRAGMENT").getView().findViewById(R.id.enter_with_facebook).performClick();
        // The started activity is read only after the Facebook fragment shows up, so the click's
        // work has already run.
        TestBackend.waitFor(() -> fragments.findFragmentByTag(FacebookFragment.FACEBOOK_AUTH_FRAGMENT) != null);
        MainActivity activity = (MainActivity) fragments.findFragmentByTag("AUTH_FRAGMENT").getActivity();
        // This consumes the recorded request. A later call therefore sees only activities started
        // after it, which is what lets one test log in three times in a row.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // Fails early if the next started activity is not the SDK's login screen.
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        return login;
    }

    /**
     * The result FacebookActivity returns, made by the SDK's own LoginClient.Result factory.
     */
    private static Intent loginResult(ShadowActivity.IntentForResult login, String factory, Object... args) throws Exception {
        // The SDK's own Request parcelable is taken from the login intent, because every result
        // factory takes it as its first argument.
        Parcelable request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        Class<?> requestClass = Class.forName("com.facebook.login.LoginClient$Request");
        Class<?>[] types = new Class<?>[args.length + 1];
        types[0] = requestClass;
        Object[] values = new Object[args.length + 1];
        values[0] = request;
        // Parameter types are derived from the arguments: an AccessToken maps to AccessToken.class
        // and anything else, null included, to String.class. For example, ("Login failed", null)
        // resolves to (Request, String, String).
        for (int i = 0; i < args.length; i++) {
            types[i + 1] = args[i] instanceof AccessToken ? AccessToken.class : String.class;
            values[i + 1] = args[i];
        }
        // getDeclaredMethod needs the exact parameter types, so a factory with a different
        // signature throws NoSuchMethodException here.
        Method create = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod(factory, types);
        // Lets the call through even when the factory is not public.
        create.setAccessible(true);
        Bundle bundle = new Bundle();
        // Invoked with a null target because the factory is static. The result goes under the key
        // the login activity's result is read from.
        bundle.putParcelable("com.facebook.LoginFragment:Result", (Parcelable) create.invoke(null, values));
        return new Intent().putExtras(bundle);
    }

    /**
     * Only the token string varies between calls; the user id, the single email permission and the
     * source are fixed.
     */
    private static AccessToken token(String value) {
        return new AccessToken(value, FacebookSdk.getApplicationId(), "10001",
                Collections.singleton("email"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                null, new Date(), null);
    }

    @Test
    public void facebookTokenLogsInAndOpensPhotoHub() throws Exception {
        FragmentManager fragments = LoginTest.openAuthScreen();
        ShadowActivity.IntentForResult login = startFacebookLogin(fragments);
        // nanoTime keeps the token unique, so each run makes a new Facebook identity whose account
        // can be found and checked below.
        String facebookToken = "fb-" + System.nanoTime();

        MainActivity activity = (MainActivity) fragments.findFragmentByTag("AUTH_FRAGMENT").getActivity();
        // A RESULT_OK reply carrying a token result, as the login activity would return on
        // success.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, loginResult(login, "createTokenResult", token(facebookToken)));

        TestBackend.waitFor(() -> fragments.findFragmentByTag("PHOTOS_FRAGMENT") instanceof PhotosFragment);
        synchronized (server) {
            // Chains the saved token through the backend's token map to the account id, then to
            // the account. This proves the backend stored the Facebook token as facebookId and
            // that the saved user id is that account's.
            BackendServer.Account account = server.accounts.get(server.tokens.get(PrefUtils.getToken()));
            assertEquals(facebookToken, account.facebookId);
            assertEquals(account.id, PrefUtils.getUserId());
        }

        // The profile picture's address comes from Facebook's Graph service, which is not here
        // (that request ends in the presenter's silent failure); the bitmap it would give is
        // uploaded with the saved token.
        Bitmap picture = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        // A solid colour fill gives the upload real pixel data.
        picture.eraseColor(Color.BLUE);
        new FacebookModel().uploadBitmap(picture);
        // The user id is read after login so the waits below look at the account the upload
        // belongs to.
        int id = PrefUtils.getUserId();
        // Waits until exactly one photo is attached; a second upload would never satisfy this.
        TestBackend.waitFor(() -> {
            synchronized (server) {
                return server.accounts.get(id).photos.size() == 1;
            }
        });
        synchronized (server) {
            BackendServer.StoredPhoto photo = server.photos.get(server.accounts.get(id).photos.get(0));
            assertEquals("image/jpeg", photo.contentType);
            // Decoding the stored bytes and getting width 32 shows the bitmap arrived whole after
            // JPEG encoding.
            assertEquals(32, BitmapFactory.decodeByteArray(photo.bytes, 0, photo.bytes.length).getWidth());
        }
    }

    /**
     * The profile picture comes from its URL even when a garbage collection runs during the
     * download (Picasso holds the target weakly).
     */
    @Test
    public void pictureDownloadSurvivesGarbageCollection() throws Exception {
        AppHost.build(new Intent());
        // The body is held back by 2 seconds, so the garbage-collection loop below runs while the
        // download is still in flight.
        MockWebServer pictures = new MockWebServer();
        try (InputStream in = getClass().getResourceAsStream("/stubs/backend/anna.png")) {
            pictures.enqueue(new MockResponse().setBody(new Buffer().readFrom(in)).setBodyDelay(2, TimeUnit.SECONDS));
        }
        TestBackend.Reply<Bitmap> reply = new TestBackend.Reply<>();
        // loadPhotoFromUrl is reached through reflection and setAccessible, with a Reply as the
        // callback that records done and result.
        Method load = FacebookModel.class.getDeclaredMethod("loadPhotoFromUrl", String.class, ModelCallback.class);
        load.setAccessible(true);
        load.invoke(new FacebookModel(), pictures.url("/picture.png").toString(), reply);

        // Ten seconds of real time at most; after that the loop ends with whatever the reply
        // holds.
        long until = System.currentTimeMillis() + 10_000;
        while (!reply.done && System.currentTimeMillis() < until) {
            // Each pass forces a collection, advances the main looper by 250 ms, then sleeps 100
            // ms of real time so the delayed body can arrive.
            System.gc();
            // Picasso delivers its results in batches, after a short delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(100);
        }
        pictures.shutdown();
        // A timed-out loop leaves result null, so this fails both when the callback never ran and
        // when it ran without a bitmap.
        assertNotNull(reply.result);
    }

    @Test
    public void cancelAndErrorCloseFacebookScreen() throws Exception {
        FragmentManager fragments = LoginTest.openAuthScreen();
        MainActivity activity = (MainActivity) fragments.findFragmentByTag("AUTH_FRAGMENT").getActivity();

        ShadowActivity.IntentForResult cancel = startFacebookLogin(fragments);
        // Cancelling delivers no data Intent at all.
        shadowOf(activity).receiveResult(cancel.intent, Activity.RESULT_CANCELED, null);
        TestBackend.waitFor(() -> fragments.findFragmentByTag(FacebookFragment.FACEBOOK_AUTH_FRAGMENT) == null);

        // Each round starts a fresh login on the same activity; startFacebookLogin has already
        // consumed the earlier request.
        ShadowActivity.IntentForResult error = startFacebookLogin(fragments);
        shadowOf(activity).receiveResult(error.intent, Activity.RESULT_OK,
                loginResult(error, "createErrorResult", "Login failed", null));
        TestBackend.waitFor(() -> fragments.findFragmentByTag(FacebookFragment.FACEBOOK_AUTH_FRAGMENT) == null);

        // The token exchange answered with HTTP 500 closes it as well.
        ShadowActivity.IntentForResult refused = startFacebookLogin(fragments);
        // The wait stays inside the error window, so the token exchange is answered with 500
        // before normal replies return.
        TestBackend.withServerError(() -> {
            shadowOf(activity).receiveResult(refused.intent, Activity.RESULT_OK,
                    loginResult(refused, "createTokenResult", token("fb-refused")));
            TestBackend.waitFor(() -> fragments.findFragmentByTag(FacebookFragment.FACEBOOK_AUTH_FRAGMENT) == null);
        });

        // After all three rounds the auth screen is still shown and no session was saved.
        assertTrue(fragments.findFragmentByTag("AUTH_FRAGMENT") instanceof AuthFragment);
        assertFalse(PrefUtils.isAuthorized());
    }
}
