/*
 * Share-icon header for the video fragment. Share clicks go to shareNewsby. The parent view gets
 * the content id and the open-original action through these overrides, and each checks for a
 * missing mONews.
 */
package com.cmcm.onews.fragment;

import android.content.Context;

import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.ui.NewsOnePageHeaderDetailVideoShareIcon;
import com.cmcm.onews.ui.NewsWebViewDetailActivity;

class DetailVideoShareIcon extends  NewsOnePageHeaderDetailVideoShareIcon{
    final NewsOnePageVideoFragment fragment;
    DetailVideoShareIcon(NewsOnePageVideoFragment fragment,Context context, boolean fromHotLink){
        super(context, fromHotLink);
        this.fragment = fragment;
    }
    @Override
    public void onShareClick(String action) {
        this.fragment.shareNewsby(action);
    }

    @Override
    public String getContentId() {
        // Returns an empty string, not null, while no news is set.
        return this.fragment.mONews != null ? this.fragment.mONews.getContentId() : "";
    }

    @Override
    public void onOpenOriginal() {
        super.onOpenOriginal();
        if (this.fragment.mONews != null) {
            Logger.info("[JavascriptInterface - openOriginal] : " + this.fragment.mONews.getOriginalUrl() + "[Url end]");
            // After the parent's handling, the original URL opens in NewsWebViewDetailActivity
            // with the SDK context rather than this view's context.
            NewsWebViewDetailActivity.start(NewsSdk.INSTAMCE.getContext(), this.fragment.mONews.getOriginalUrl(), 59);
        }
    }
}
