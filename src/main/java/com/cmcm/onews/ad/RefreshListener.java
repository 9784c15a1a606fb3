/*
 * Single-method callback, onRefresh, with no arguments and no result.
 */
package com.cmcm.onews.ad;

public interface RefreshListener {
    public void onRefresh();
}
