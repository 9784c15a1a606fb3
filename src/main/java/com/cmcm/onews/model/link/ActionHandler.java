/*
 * Routes a push payload to an action. The JSON is parsed into PushInfo, and its open mode picks
 * the app store, an in-app news web page or the external browser, each opened with the SDK's
 * shared context.
 */
package com.cmcm.onews.model.link;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.ui.NewsWebViewDetailActivity;
import com.cmcm.onews.util.NetworkUtils;

public class ActionHandler {
    public static void dispatch(String pushJson) {
        PushInfo pushInfo = PushInfo.fromJson(pushJson);
        // An unparsable payload, or one whose open mode is none of the three, does nothing.
        if (pushInfo != null) {
            String openParam;
            if (pushInfo.isMarket()) {
                openParam = pushInfo.getOpenParam();
                if (!TextUtils.isEmpty(openParam)) {
                    if (NetworkUtils.isMarketUrl(openParam)) {
                        NetworkUtils.openMarket(NewsSdk.INSTAMCE.getContext(), openParam);
                    } else {
                        // A bare package name is turned into a store link
                        NetworkUtils.openMarket(NewsSdk.INSTAMCE.getContext(), "market://details?id=" + openParam);
                    }
                }
            } else if (pushInfo.isNewsPage()) {
                // The news page needs a non-empty URL and is passed the push title alongside it.
                if (!TextUtils.isEmpty(pushInfo.getOpenParam())) {
                    NewsWebViewDetailActivity.start(NewsSdk.INSTAMCE.getContext(), pushInfo.getOpenParam(), pushInfo.getTitle());
                }
            } else if (pushInfo.isBrowser()) {
                openParam = pushInfo.getOpenParam();
                Context context = NewsSdk.INSTAMCE.getContext();
                NetworkUtils.openBrowser(context, openParam);
            }
        }
    }
}
