/*
 * Passes each incoming push JSON message to every listener registered on the shared instance.
 * HandlePushIntentService calls the package-private onMessage, which runs each listener in the
 * order added, on the caller's thread.
 */
package com.cmcm.onews.util.push;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each push message that reaches the app to the registered listeners.
 */
public class PushClient {
    private static final PushClient INSTANCE = new PushClient();
    /**
     * Copy-on-write, so a listener added while onMessage loops does not disturb that loop, which
     * sees the list as it was when it began.
     */
    private final List<PushListener> listeners = new CopyOnWriteArrayList<PushListener>();

    public static PushClient getInstance() {
        return INSTANCE;
    }

    public void addListener(PushListener listener) {
        listeners.add(listener);
    }

    void onMessage(JSONObject message) {
        for (PushListener listener : listeners) {
            listener.onPushMessage(message);
        }
    }
}
