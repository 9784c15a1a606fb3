/*
 * Scroll listener for CmRecyclerView that notifies its scrollIdleListener, if one is set, whenever
 * scrolling comes to rest. Dragging and settling states fall to the default branch and do nothing.
 */
package com.cmcm.onews.ui.widget;

import android.support.v7.widget.RecyclerView;

class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    final CmRecyclerView recyclerView;

    RecyclerScrollListener(CmRecyclerView parent) {
        recyclerView = parent;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rec, int newState) {
        super.onScrollStateChanged(rec, newState);
        switch (newState) {
        case RecyclerView.SCROLL_STATE_IDLE:    //滑动停止
            if(null != recyclerView.scrollIdleListener){
                recyclerView.scrollIdleListener.onScrollIdle();
            }
            break;
        default:
            break;
        }
    }
}
