/*
 * Deferred step that switches inline playback to a newly chosen card. bind() stores the card and
 * host fragment, and VideoPlayerManager posts this task after a delay. When run() fires, it stops
 * the current video, installs the bound card and fragment on the manager and shows the video
 * fragment in that card's holder.
 */
package com.cmcm.onews.ui.video.cm;

import android.support.v4.app.Fragment;
import android.view.View;

import com.cmcm.onews.ui.card.NewsItemViewHolder2;
import com.cmcm.onews.ui.card.VideoCard;

public class DelayedPlayTask implements Runnable {
    VideoCard item;
    Fragment fragment;
    final VideoPlayerManager manager;

    public DelayedPlayTask(VideoPlayerManager videoPlayerManager) {
        this.manager = videoPlayerManager;
    }

    public void bind(VideoCard item, Fragment fragment) {
        this.item = item;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (item != null && item.holder != null) {
            // Only cards at adapter positions 0 or 1 send a GONE screen change before the switch.
            if (item.holder.getAdapterPosition() <= 1 && item.holder.getAdapterPosition() >= 0) {
                manager.notifyScreenChange(View.GONE);
            }
        }
        manager.stopVideo();
        // Set before showVideoFragment, which reads both currentItem and fragment from the
        // manager.
        manager.currentItem = item;
        manager.fragment = fragment;
        manager.showVideoFragment((NewsItemViewHolder2) manager.currentItem.holder);
    }
}
