/*
 * Hook that NewsSdk.openNews consults first; returning true stops the SDK's own routing.
 */
package com.cmcm.onews.common;

import android.content.Context;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public interface ClickInterceptor {
    boolean intercept(Context context, ONewsScenario onewsScenario, NewsItem newsItem, int type, int from);
}
