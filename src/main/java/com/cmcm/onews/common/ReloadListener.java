/*
 * Single reload hook that NewsSdk.notifyReload calls when one is registered.
 */
package com.cmcm.onews.common;

public interface ReloadListener {
    void reload();
}
