/*
 * Error listener that passes each context, type and message it receives straight to
 * PushErrorReporter.report.
 */
package com.cmcm.onews;

import android.content.Context;

import com.cmcm.onews.common.ErrorListener;
import com.cmcm.onews.util.push.PushErrorReporter;

class PushNotifier implements ErrorListener {
    final MainEntry entry;

    PushNotifier(MainEntry entry) {
        this.entry = entry;
    }

    @Override // com.cmcm.onews.common.ErrorListener
    public void onError(Context context, int type, String message) {
        PushErrorReporter.report(context, type, message);
    }
}
