/*
 * Single no-argument callback; NewsSdk.notifyFinish calls it only when one is registered.
 */
package com.cmcm.onews.common;

public interface ActionCallback {
    void onFinish();
}
