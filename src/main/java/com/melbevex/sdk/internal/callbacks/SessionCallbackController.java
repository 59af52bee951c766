/*
 * Buffers session lifecycle callbacks and passes them, in queue order, to the client's session
 * listener on the shared callback executor. Adding a callback or setting a non-null listener
 * schedules a drain task, so events raised before the listener exists are kept and handed over
 * once it is set.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.client.IClientSessionListener;
import com.melbevex.sdk.internal.Logger;
import com.melbevex.sdk.internal.SharedData;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class SessionCallbackController {

    // Callbacks wait here until a listener is set
    private ConcurrentLinkedQueue<Callback> sessionCallbacksQueue = new ConcurrentLinkedQueue<>();

    private IClientSessionListener sessionListener;
    private Executor callbackExecutor = SharedData.getCallbackExecutor();

    public SessionCallbackController() {
    }

    public void setSessionListener(IClientSessionListener sessionListener) {
        this.sessionListener = sessionListener;
        if (this.sessionListener != null) {
            runSessionCallbackQueue();
        }
    }

    /**
     * The queue is first in, first out and each drain polls from its head, so callbacks are
     * delivered in the order they were added.
     */
    public void addSessionCallbackToQueue(Callback callback) {
        sessionCallbacksQueue.add(callback);
        if (sessionListener != null) runSessionCallbackQueue();
    }

    private void runSessionCallbackQueue() {
        // The listener field is read when each callback runs, not when it was queued. Without a
        // listener by then, the callbacks stay queued.
        callbackExecutor.execute(() -> {
            IClientSessionListener sessionListener;
            // Each pass takes one callback; the loop stops once the queue is empty or the listener
            // is cleared, leaving the rest for a later task.
            while ((sessionListener = this.sessionListener) != null && !sessionCallbacksQueue.isEmpty()) {
                Callback currentObject = sessionCallbacksQueue.poll();
                // Each check is a separate if, so a callback that matches none of the three types
                // is removed and dropped.
                if (currentObject instanceof OnConnectionEstablished){
                    Logger.i("Invoke onConnectionEstablished");
                    sessionListener.onConnectionEstablished();
                }
                if (currentObject instanceof OnConnectionFailed){
                    Logger.i("Invoke onConnectionFailed");
                    OnConnectionFailed callback = (OnConnectionFailed)currentObject;
                    sessionListener.onConnectionFailed(callback.getError());
                }
                if (currentObject instanceof OnConnectionClosed){
                    Logger.i("Invoke onConnectionClosed");
                    sessionListener.onConnectionClosed();
                }
            }
        });
    }
}
