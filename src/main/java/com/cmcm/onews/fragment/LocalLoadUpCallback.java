/*
 * Adapter for the local news list. When the base adapter reports a data change it starts
 * pullLoadUp on the fragment, but only once mCity is set. When a video card is played it hands
 * that card to VideoPlayerManager.
 */
package com.cmcm.onews.fragment;

import android.content.Context;

import com.cmcm.onews.ui.NewsListAdapter3;
import com.cmcm.onews.ui.card.NewsItemViewHolder2;
import com.cmcm.onews.ui.card.VideoCard;
import com.cmcm.onews.ui.video.cm.VideoPlayerManager;

class LocalLoadUpCallback extends NewsListAdapter3 {
    final NewsLocalListFragment fragment;

    LocalLoadUpCallback(NewsLocalListFragment newsLocalListFragment, Context context, boolean useRecyclerViewHeader, boolean canUseBannerImageSize) {
        super(context, useRecyclerViewHeader, canUseBannerImageSize);
        this.fragment = newsLocalListFragment;
    }

    @Override
    protected void onDataChanged() {
        // While mCity is null no pull-up load is started.
        if (this.fragment.mCity != null) {
            this.fragment.pullLoadUp();
        }
    }

    @Override
    protected void onItemPlayed(VideoCard card, NewsItemViewHolder2 holder2) {
        // The fragment's context, the fragment itself and its mScenario are passed, together with
        // false. The holder argument is not used.
        VideoPlayerManager.getInstance().prepareVideo(this.fragment.getContext(), card, this.fragment, this.fragment.mScenario, false);
    }
}
