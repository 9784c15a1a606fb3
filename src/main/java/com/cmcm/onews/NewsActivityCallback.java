/*
 * Context callback that applies the given type as the list shadow only when the context is a
 * NewsActivity; any other context, including null, is ignored.
 */
package com.cmcm.onews;

import android.content.Context;

import com.cmcm.onews.common.ContextCallback;
import com.cmcm.onews.ui.NewsActivity;

class NewsActivityCallback implements ContextCallback {
    final MainEntry entry;

    NewsActivityCallback(MainEntry entry) {
        this.entry = entry;
    }

    @Override // com.cmcm.onews.common.ContextCallback
    public void onContext(Context context, int type) {
        if (context != null && (context instanceof NewsActivity)) {
            ((NewsActivity) context).setListShadow(type);
        }
    }
}
