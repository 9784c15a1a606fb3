package com.cmcm.onews.model.link;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.ui.NewsWebViewDetailActivity;
import com.cmcm.onews.util.NetworkUtils;

public class ActionHandler {
    /**
     * The argument is push JSON text, not a link. Unparsable input or an unrecognised open mode
     * does nothing.
     */
    public static void dispatch(String url) {
        PushInfo pushInfo = PushInfo.fromJson(url);
        if (pushInfo != null) {
            String item_url;
            if (pushInfo.isMarket()) {
                item_url = pushInfo.getOpenParam();
                if (!TextUtils.isEmpty(item_url)) {
                    if (NetworkUtils.isMarketUrl(item_url)) {
                        NetworkUtils.openMarket(NewsSdk.INSTAMCE.getContext(), item_url);
                    } else {
                        // A bare package name is turned into a store link
                        NetworkUtils.openMarket(NewsSdk.INSTAMCE.getContext(), "market://details?id=" + item_url);
                    }
                }
            } else if (pushInfo.isNewsPage()) {
                if (!TextUtils.isEmpty(pushInfo.getOpenParam())) {
                    NewsWebViewDetailActivity.start(NewsSdk.INSTAMCE.getContext(), pushInfo.getOpenParam(), pushInfo.getTitle());
                }
            } else if (pushInfo.isBrowser()) {
                // Unlike the other modes, an empty openParam is still passed on.
                item_url = pushInfo.getOpenParam();
                Context context = NewsSdk.INSTAMCE.getContext();
                NetworkUtils.openBrowser(context, item_url);
            }
        }
    }
}
