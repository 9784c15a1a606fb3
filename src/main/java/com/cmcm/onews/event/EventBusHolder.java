package com.cmcm.onews.event;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one event bus: every registered listener gets each posted event, on the posting thread.
 */
public class EventBusHolder {
    private static final EventBusHolder BUS = new EventBusHolder();
    private final CopyOnWriteArrayList<NewsEventListener> listeners = new CopyOnWriteArrayList<>();

    public static EventBusHolder getBus() {
        return BUS;
    }

    public void register(NewsEventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregister(NewsEventListener listener) {
        listeners.remove(listener);
    }

    public void post(NewsEvent event) {
        for (NewsEventListener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
