/*
 * Ties the news list adapter to its NewsListFragment. It reads the scenario and the video-tab flag
 * from the fragment, calls pullLoadUp on every data change, and shows the header only on the video
 * tab. Played video cards go to VideoPlayerManager.
 */
package com.cmcm.onews.fragment;

import android.content.Context;

import com.cmcm.onews.report.VideoPlayReport;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.NewsListAdapter3;
import com.cmcm.onews.ui.card.NewsItemViewHolder2;
import com.cmcm.onews.ui.card.VideoCard;
import com.cmcm.onews.ui.video.cm.VideoPlayerManager;

class NewsItemAdapter extends NewsListAdapter3 {

    final NewsListFragment fragment;

    NewsItemAdapter(NewsListFragment fragment, Context context, boolean hasAd, boolean showAd) {
        super(context, hasAd, showAd);
        this.fragment = fragment;
    }

    @Override
    protected void onDataChanged() {
        fragment.pullLoadUp();
    }

    @Override
    public ONewsScenario getScenario() {
        return fragment.mScenario;
    }

    @Override
    protected void onItemPlayed(VideoCard videoCard, NewsItemViewHolder2 viewHolder) {
         // A play report of type 1 is sent only on the video tab, and only for cards whose news
         // item has an id. prepareVideo is called in every case, even when the card is null.
         if (fragment.mIsVideoTab && videoCard!= null && videoCard.getNewsItem()!=null && videoCard.getNewsItem().getId()!=null){

            new VideoPlayReport().setType(1)
                .setItemId(videoCard.getNewsItem().getId())
                .send();
        }
        VideoPlayerManager.getInstance().prepareVideo(fragment.getContext(), videoCard, fragment, fragment.mScenario, fragment.mIsVideoTab);
    }

    @Override
    protected boolean isHeaderVisible() {
        return fragment.mIsVideoTab;
    }
}
