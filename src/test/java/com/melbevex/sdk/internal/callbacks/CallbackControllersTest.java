/*
 * Checks two callback controllers: queued callbacks are held while no listener is set, then handed
 * to the listener in queue order once the main looper runs. SessionCallbackController delivers
 * each session callback, while IncomingCallCallbackController passes only incoming calls to its
 * listener. In both, clearing the listener before delivery keeps a queued callback until a
 * listener is set again.
 */
package com.melbevex.sdk.internal.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melbevex.sdk.call.ICall;
import com.melbevex.sdk.client.IClientIncomingCallListener;
import com.melbevex.sdk.client.IClientSessionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Callbacks queued before and after the listener is set arrive in order, on SharedData's
 * executor (by default posted to the main looper, which the test idles).
 */
@RunWith(RobolectricTestRunner.class)
public class CallbackControllersTest {

    /**
     * Filled by the listeners in delivery order.
     */
    private final List<String> received = new ArrayList<>();

    @Test
    public void sessionCallbacksWaitForListener() {
        SessionCallbackController controller = new SessionCallbackController();
        controller.addSessionCallbackToQueue(new OnConnectionEstablished());
        controller.addSessionCallbackToQueue(new OnConnectionFailed("timeout"));
        idle();
        // No listener yet, so both queued callbacks are still held after the looper runs.
        assertTrue(received.isEmpty());

        IClientSessionListener listener = new IClientSessionListener() {
            @Override
            public void onConnectionEstablished() {
                received.add("established");
            }

            @Override
            public void onConnectionFailed(String error) {
                received.add("failed " + error);
            }

            @Override
            public void onConnectionClosed() {
                received.add("closed");
            }
        };
        controller.setSessionListener(listener);
        controller.addSessionCallbackToQueue(new OnConnectionClosed());
        // Nothing runs on the caller's stack: delivery waits for the executor.
        assertTrue(received.isEmpty());
        idle();
        // The two held callbacks come first, then the one queued after the listener was set.
        assertEquals(Arrays.asList("established", "failed timeout", "closed"), received);

        // Cleared before the executor runs: the callback waits for the next listener.
        controller.addSessionCallbackToQueue(new OnConnectionEstablished());
        controller.setSessionListener(null);
        idle();
        controller.setSessionListener(listener);
        idle();
        // Three earlier callbacks plus the re-queued "established", delivered only after the
        // listener came back.
        assertEquals(4, received.size());
    }

    @Test
    public void incomingCallsWaitForListenerAndOtherCallbacksAreDropped() {
        // Empty calls, told apart by reference in the listener.
        ICall first = new ICall() { };
        ICall second = new ICall() { };
        IncomingCallCallbackController controller = new IncomingCallCallbackController();
        controller.addIncomingCallCallbackToQueue(new OnIncomingCall(first, true, Collections.singletonMap("from", "anna")));
        // Queued into the incoming-call controller, but the assertion below shows it never reaches
        // the listener.
        controller.addIncomingCallCallbackToQueue(new OnConnectionClosed());
        idle();

        IClientIncomingCallListener listener = (call, video, headers) ->
                received.add((call == first ? "first " : "second ") + video + " " + headers.get("from"));
        controller.setIncomingCallListener(listener);
        idle();
        controller.addIncomingCallCallbackToQueue(new OnIncomingCall(second, false, Collections.singletonMap("from", "boris")));
        idle();
        // Only two entries: the held call from anna, then the one from boris; the queued
        // OnConnectionClosed left no trace.
        assertEquals(Arrays.asList("first true anna", "second false boris"), received);

        controller.addIncomingCallCallbackToQueue(new OnIncomingCall(first, false, Collections.singletonMap("from", "vera")));
        controller.setIncomingCallListener(null);
        idle();
        controller.setIncomingCallListener(listener);
        idle();
        // Index 2 is the call from vera, held across the cleared listener.
        assertEquals("first false vera", received.get(2));
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, where the controllers deliver.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
