package com.cmcm.onews.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Asked to start dragging a row, when its drag handle is touched.
 */
public interface ItemDragListener {
    void onStartDrag(RecyclerView.ViewHolder holder);
}
