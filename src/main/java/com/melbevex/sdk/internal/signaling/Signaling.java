package com.melbevex.sdk.internal.signaling;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.melbevex.sdk.internal.Logger;
import com.melbevex.sdk.internal.SharedData;
import com.melbevex.sdk.internal.proto.WSMessage;
import com.melbevex.sdk.internal.proto.WSMessageChatIncoming;

import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The SDK's connection to its server: one WebSocket carrying JSON text frames. The address is the
 * system property melbevex.signaling.url, else ws://localhost:8090/; the user from SharedData goes
 * in the User-Id header. Messages sent before the socket is open are queued by OkHttp. Each
 * incoming chat message is handed to every message listener on OkHttp's reader thread.
 */
public class Signaling {
    private static final String URL_PROPERTY = "melbevex.signaling.url";
    private static final String DEFAULT_URL = "ws://localhost:8090/";

    private static Signaling mInstance;

    private final OkHttpClient mClient = new OkHttpClient();
    private final Gson mGson = new GsonBuilder().create();
    private final CopyOnWriteArrayList<IMessageListener> mMessageListeners = new CopyOnWriteArrayList<>();
    private WebSocket mWebSocket;

    public static synchronized Signaling getInstance() {
        if (mInstance == null) {
            mInstance = new Signaling();
        }
        return mInstance;
    }

    private Signaling() {
    }

    /**
     * Opens the connection as the current user. An earlier connection is closed first.
     */
    public synchronized void connect() {
        if (mWebSocket != null) {
            mWebSocket.close(1000, null);
        }
        Request request = new Request.Builder()
                .url(System.getProperty(URL_PROPERTY, DEFAULT_URL))
                .header("User-Id", SharedData.getUser())
                .build();
        mWebSocket = mClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                WSMessageChatIncoming message;
                try {
                    message = mGson.fromJson(text, WSMessageChatIncoming.class);
                } catch (JsonParseException e) {
                    Logger.e("Signaling: unreadable message: " + text);
                    return;
                }
                if (message.getEvent() == null) {
                    Logger.w("Signaling: not a chat message: " + text);
                    return;
                }
                for (IMessageListener listener : mMessageListeners) {
                    listener.onMessage(message);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Logger.e("Signaling: connection failed: " + t);
            }
        });
    }

    public void addMessageListener(IMessageListener listener) {
        mMessageListeners.add(listener);
    }

    /**
     * Sends the message as JSON. Without a connection it is logged and dropped.
     */
    public synchronized void sendMessage(WSMessage message) {
        String json = mGson.toJson(message);
        if (mWebSocket == null) {
            Logger.w("Signaling: not connected, dropped " + json);
            return;
        }
        Logger.d("Signaling: send " + json);
        mWebSocket.send(json);
    }
}
