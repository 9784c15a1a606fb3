package com.cmcm.onews.touch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.cmcm.onews.listener.ScenarioMoveListener;

/**
 * Drag-to-reorder of the channel editor: rows move up and down from their handle; the header
 * (position 0) and the fixed first channel (position 1) stay where they are.
 */
public class AdapterTouchCallback extends ItemTouchHelper.Callback {
    private final ScenarioMoveListener listener;

    public AdapterTouchCallback(ScenarioMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int flags = viewHolder.getAdapterPosition() > 1 ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        return makeMovementFlags(flags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        return to.getAdapterPosition() > 1 && listener.onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
