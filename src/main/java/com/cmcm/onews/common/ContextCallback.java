/*
 * Callback taking a Context and an int type; NewsSdk stores one through setContextCallback.
 */
package com.cmcm.onews.common;

import android.content.Context;

public interface ContextCallback {
    void onContext(Context context, int type);
}
