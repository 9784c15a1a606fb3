package com.cmcm.onews.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Shows or hides the fragment's back control from list scrolling, keeping the first visible
 * position between calls. A rising first position hides the control. Scrolling back after passing
 * item 20 shows it once the list is more than two items above where that move began, which is kept
 * in fragment.startBack. At positions 0 or 1 the control is always hidden. When scrolling goes
 * idle, it is hidden at once at the top or through hideBackDelay elsewhere, and then
 * scrollSearchItem is called.
 */
class ScrollBackListener extends RecyclerView.OnScrollListener {

    final NewsListFragment fragment;
    private int lastFirstVisiblePosition;

    ScrollBackListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        if (lastFirstVisiblePosition < firstVisiblePosition && firstVisiblePosition!=1) {
            fragment.hideBack(150L);

        }else if (lastFirstVisiblePosition > firstVisiblePosition && lastFirstVisiblePosition>20) {
            if (fragment.startBack==0){
                fragment.startBack=lastFirstVisiblePosition;
            }
            // For example, a backward scroll that starts at 25 sets startBack to 25; reaching 22
            // gives 3, which is more than 2, so the control is shown. If the position passes
            // startBack, the anchor resets to 0.
            if (fragment.startBack-firstVisiblePosition>2){
                fragment.showBack(150L);
            }else if(fragment.startBack-firstVisiblePosition<0){
                fragment.startBack=0;
            }
        }
        if (lastFirstVisiblePosition==1 ||lastFirstVisiblePosition==0 || firstVisiblePosition==1||firstVisiblePosition==0){
            fragment.hideBack(150L);
        }
        lastFirstVisiblePosition = firstVisiblePosition;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (lastFirstVisiblePosition==1|| lastFirstVisiblePosition==0){
                fragment.hideBack(150L);
            }else{
                fragment.hideBackDelay();
            }
            fragment.scrollSearchItem();
        }
    }
}
