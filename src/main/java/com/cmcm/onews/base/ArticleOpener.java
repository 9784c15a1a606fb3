/*
 * Opens a news item through NewsSdk, choosing the request code and extras by the kind of calling
 * activity. An album screen passes its own content id as related content, with code 56. Any other
 * screen passes a primary match index when the item has matches, with code 61 from a live blog and
 * 50 otherwise.
 */
package com.cmcm.onews.base;

import android.app.Activity;
import android.os.Bundle;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.ui.NewsAlbumActivity;
import com.cmcm.onews.ui.NewsLiveBlogActivity;
import com.cmcm.onews.ui.card.CricketGameItem;
import com.cmcm.onews.ui.card.NewsItemHelper;

/**
 * Helps open article
 */
public class ArticleOpener {
    public static boolean openArticle(NewsItemHelper item, Activity activity) {
        if (activity instanceof NewsAlbumActivity) {
            NewsAlbumActivity albumActivity = (NewsAlbumActivity) activity;
            Bundle extras = new Bundle();
            extras.putString(":related_contentid", albumActivity.getContentId());
            return NewsSdk.INSTAMCE.openNews(activity, item.getScenario(), item.getNewsItem(), 56, extras);
        } else {
            Bundle bundle = null;
            // The bundle stays null when the item or its match list is null, so openNews then
            // receives no extras.
            if (item.getNewsItem() != null && item.getNewsItem().getMatches() != null) {
                bundle = new Bundle();
                bundle.putInt("index", CricketGameItem.findPrimaryIndex(item.getNewsItem().getMatches()));
            }
            int requestCode = 50;
            if (activity instanceof NewsLiveBlogActivity) {
                requestCode = 61;
            }
            return NewsSdk.INSTAMCE.openNews(activity, item.getScenario(), item.getNewsItem(), requestCode, bundle);
        }
    }
}
