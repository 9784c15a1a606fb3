/*
 * Minimal recycler view holder for a comment row that keeps its channel adapter. Both
 * ItemTouchViewHolder callbacks are empty, so selecting or clearing an item changes nothing.
 */
package com.cmcm.onews.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cmcm.onews.touch.ItemTouchViewHolder;

public class CommentHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

    final NewsAddChannelAdapter adapter;

    public CommentHolder(NewsAddChannelAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public void onItemClear() {

    }

    @Override
    public void onItemSelected() {

    }
}
