/*
 * Holds incoming-call callbacks in a queue and hands them to the client's listener on the shared
 * callback executor. Adding a callback or setting a non-null listener schedules a drain task, so
 * calls that arrive before any listener exists are kept and delivered once one is set.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.client.IClientIncomingCallListener;
import com.melbevex.sdk.internal.Logger;
import com.melbevex.sdk.internal.SharedData;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class IncomingCallCallbackController {

    // Callbacks wait here until a listener is set
    private ConcurrentLinkedQueue<Callback> incomingCallCallbackQueue = new ConcurrentLinkedQueue<>();

    private IClientIncomingCallListener incomingCallListener;
    private Executor callbackExecutor = SharedData.getCallbackExecutor();

    public IncomingCallCallbackController() {
    }

    /**
     * Setting null makes running drain loops stop at their next check, and new callbacks stay
     * queued until a non-null listener is set.
     */
    public void setIncomingCallListener(IClientIncomingCallListener incomingCallListener) {
        this.incomingCallListener = incomingCallListener;
        if (this.incomingCallListener != null) {
            runIncomingCallCallbackQueue();
        }
    }

    public void addIncomingCallCallbackToQueue(Callback callback) {
        incomingCallCallbackQueue.add(callback);
        if (incomingCallListener != null) runIncomingCallCallbackQueue();
    }

    private void runIncomingCallCallbackQueue() {
        callbackExecutor.execute(() -> {
            // One task may drain everything, leaving later scheduled tasks nothing to do. Without
            // a listener by then, the callbacks stay queued.
            IClientIncomingCallListener incomingCallListener;
            // The field is read again on each pass, so a listener swapped mid-drain gets the
            // remaining callbacks.
            while ((incomingCallListener = this.incomingCallListener) != null && !incomingCallCallbackQueue.isEmpty()) {
                Callback currentObject = incomingCallCallbackQueue.poll();
                // A callback of any other type is removed from the queue without being passed on.
                if (currentObject instanceof OnIncomingCall) {
                    OnIncomingCall callback = (OnIncomingCall)currentObject;
                    Logger.i("Invoke onIncomingCall");
                    incomingCallListener.onIncomingCall(callback.getCall(), callback.isVideoCall(), callback.getHeaders());
                }
            }
        });
    }
}
