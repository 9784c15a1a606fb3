/*
 * List adapter that takes its scenario from the owning album fragment. When a video card is
 * played, it asks the shared VideoPlayerManager to prepare that video with the fragment's context,
 * the fragment itself and the fragment's scenario.
 */
package com.cmcm.onews.fragment;

import android.content.Context;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.NewsListAdapter3;
import com.cmcm.onews.ui.card.NewsItemViewHolder2;
import com.cmcm.onews.ui.card.VideoCard;
import com.cmcm.onews.ui.video.cm.VideoPlayerManager;

class AlbumNewsAdapter extends NewsListAdapter3 {

    final NewsAlbumFragment fragment;

    AlbumNewsAdapter(NewsAlbumFragment fragment, Context context, boolean backSource, boolean enableUserTrigger) {
        super(context, backSource, enableUserTrigger);
        this.fragment = fragment;
    }

    @Override
    protected void onDataChanged() {
        super.onDataChanged();
    }

    @Override
    protected void onItemPlayed(VideoCard videoCard, NewsItemViewHolder2 viewholder) {
        // Only the card is passed on; the view holder argument is not used here.
        VideoPlayerManager.getInstance().prepareVideo(fragment.getContext(), videoCard,
                fragment, fragment.mScenario, false);
    }

    @Override
    public ONewsScenario getScenario() {
        return fragment.mScenario;
    }
}
