package com.cmcm.onews.event;

/**
 * A part that listens on the bus; onEvent runs on the posting thread.
 */
public interface NewsEventListener {
    void onEvent(NewsEvent event);
}
