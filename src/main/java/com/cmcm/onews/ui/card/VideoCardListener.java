/*
 * Callbacks a VideoCard stores: a playability query and state-change notices with a holder.
 */
package com.cmcm.onews.ui.card;

public interface VideoCardListener {

    boolean isPlayable();

    void onVideoStateChanged(VideoCard card, NewsItemViewHolder2 holder);

}
