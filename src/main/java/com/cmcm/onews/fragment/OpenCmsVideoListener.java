/*
 * List adapter for the open CMS fragment. It asks the fragment to load more when its data changes.
 * When a video card is played, it prepares the video through the shared player manager with the
 * fragment's scenario and the last flag set to false.
 */
package com.cmcm.onews.fragment;

import android.content.Context;

import com.cmcm.onews.ui.NewsListAdapter3;
import com.cmcm.onews.ui.card.NewsItemViewHolder2;
import com.cmcm.onews.ui.card.VideoCard;
import com.cmcm.onews.ui.video.cm.VideoPlayerManager;

class OpenCmsVideoListener extends NewsListAdapter3 {
    final NewsOpenCmsFragment fragment;

    OpenCmsVideoListener(NewsOpenCmsFragment fragment, Context context, boolean showAdPosition, boolean showHeadPosition) {
        super(context, showAdPosition, showHeadPosition);
        this.fragment = fragment;
    }

    @Override
    protected void onDataChanged() {
        fragment.pullLoadUp();
    }

    @Override
    protected void onItemPlayed(VideoCard videoCard, NewsItemViewHolder2 holder) {
        VideoPlayerManager.getInstance().prepareVideo(fragment.getContext(), videoCard, fragment, fragment.mScenario, false);
    }
}
