package com.cmcm.onews.common;

/**
 * Supplies the ctype of news requests in place of NewsSdk's own value.
 */
public interface PlayerUpdateRunnable {
    String getCType();
}
