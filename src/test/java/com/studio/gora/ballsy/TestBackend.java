package com.studio.gora.ballsy;

import android.os.Looper;

import com.studio.gora.ballsy.utils.ModelCallback;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import stubs.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the backend stand-in (stubs/server). Call {@link #start()} in a static
 * initializer or @BeforeClass: App reads ballsy.api.url and ballsy.referer.url in onCreate, which
 * Robolectric runs before each test. The server and its data live for the whole run, so tests
 * register fresh e-mails or use the seed users (see seed.json, password "password").
 */
public final class TestBackend {

    private static final long TIMEOUT_MS = 10_000;

    private static BackendServer server;

    private TestBackend() {
    }

    /**
     * Starts the stand-in once (on a free port), points both base-URL settings at it and returns
     * it. Its public fields hold the data.
     */
    public static synchronized BackendServer start() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("ballsy.api.url", server.url());
        System.setProperty("ballsy.referer.url", server.url());
        return server;
    }

    /**
     * Runs the steps with App's API pointed at a server that answers every call with HTTP 500,
     * then points it back at the stand-in.
     */
    public static void withServerError(Steps steps) throws Exception {
        MockWebServer failing = new MockWebServer();
        failing.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        });
        failing.start();
        System.setProperty("ballsy.api.url", failing.url("/").toString());
        RuntimeEnvironment.getApplication().onCreate();
        try {
            steps.run();
        } finally {
            start();
            RuntimeEnvironment.getApplication().onCreate();
            failing.shutdown();
        }
    }

    /**
     * The text of the toast that the steps end with while the API answers HTTP 500.
     */
    public static String toastOnServerError(Steps steps) throws Exception {
        ShadowToast.reset();
        withServerError(() -> {
            steps.run();
            waitFor(() -> ShadowToast.getLatestToast() != null);
        });
        return ShadowToast.getTextOfLatestToast();
    }

    public interface Steps {
        void run() throws Exception;
    }

    /**
     * Idles the main looper (where Retrofit delivers its callbacks) until the condition holds;
     * fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within " + TIMEOUT_MS + " ms");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A ModelCallback that keeps what it was called with; {@link #await()} waits for the call.
     */
    public static class Reply<T> implements ModelCallback<T> {
        public boolean done;
        public T result;
        public Throwable error;
        public String status;
        public boolean lowBalance;

        @Override
        public void onSuccess(T ent) {
            result = ent;
            done = true;
        }

        @Override
        public void onFailureError(Throwable error) {
            this.error = error;
            done = true;
        }

        @Override
        public void onStatusFail(String status) {
            this.status = status;
            done = true;
        }

        @Override
        public void onLowBalance() {
            lowBalance = true;
            done = true;
        }

        public Reply<T> await() {
            waitFor(() -> done);
            return this;
        }
    }
}
