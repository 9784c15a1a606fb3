/*
 * List adapter for the result list fragment. It loads more when its data changes, reports and
 * prepares video playback, and takes its header visibility and scenario from the fragment.
 */
package com.cmcm.onews.fragment;

import android.content.Context;

import com.cmcm.onews.ui.NewsListAdapter3;
import com.cmcm.onews.ui.card.NewsItemViewHolder2;
import com.cmcm.onews.ui.card.VideoCard;
import com.cmcm.onews.ui.video.cm.VideoPlayerManager;
import com.cmcm.onews.report.ReportBuilder2;
import com.cmcm.onews.model.ONewsScenario;

class ResultListListener extends NewsListAdapter3 {
    final NewsResultListFragment fragment;

    ResultListListener(NewsResultListFragment fragment, Context context, boolean showAdPosition, boolean showHeadPosition) {
        super(context, showAdPosition, showHeadPosition);
        this.fragment = fragment;
    }

    @Override
    protected void onDataChanged() {
        fragment.pullLoadUp();
    }

    @Override
    protected void onItemPlayed(VideoCard videoCard, NewsItemViewHolder2 holder) {
        // A play report with action 1 is sent only on the video tab, and only when the card, its
        // news item and the content id are all present.
        if (fragment.mIsVideoTab && videoCard != null && videoCard.getNewsItem() != null && videoCard.getNewsItem().getContentId() != null) {
            new ReportBuilder2().setAction(1).setContentId(videoCard.getNewsItem().getContentId()).report();
        }
        // The video is prepared whatever the report check decided, with mIsVideoTab as the last
        // flag.
        VideoPlayerManager.getInstance().prepareVideo(fragment.getContext(), videoCard, fragment, fragment.mScenario, fragment.mIsVideoTab);
    }

    @Override
    protected boolean isHeaderVisible() {
        return fragment.mIsVideoTab;
    }

    @Override
    public ONewsScenario getScenario() {
        return fragment.mScenario;
    }
}
