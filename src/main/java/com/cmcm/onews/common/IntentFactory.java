/*
 * Consulted first by NewsSdk.createIntent; a null result makes it fall back to the SDK's built-in
 * mapping from content type to activity.
 */
package com.cmcm.onews.common;

import android.content.Context;
import android.content.Intent;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public interface IntentFactory {
    Intent createIntent(Context context, ONewsScenario onewsScenario, NewsItem newsItem, int from);
}
