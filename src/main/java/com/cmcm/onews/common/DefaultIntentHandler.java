/*
 * IntentHandler that NewsSdk installs at construction; its handle method does nothing with any
 * intent it is given.
 */
package com.cmcm.onews.common;

import android.content.Intent;

class DefaultIntentHandler implements IntentHandler {
    final NewsSdk sdk;

    DefaultIntentHandler(NewsSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void handle(Intent intent) {
    }
}
