/*
 * Receives NewsSdk.reportError calls with the SDK's application context, error code and message.
 */
package com.cmcm.onews.common;

import android.content.Context;

public interface ErrorListener {
    void onError(Context context, int errorCode, String errorMessage);
}
