/*
 * Receives an intent after it is started; NewsSdk.openNews passes its VIEW intent here for type
 * 16.
 */
package com.cmcm.onews.common;

import android.content.Intent;

public interface IntentHandler {
    void handle(Intent intent);
}
