/*
 * Shows and hides the local list's back button as the list scrolls. Scrolling down hides it.
 * Scrolling up from beyond item 20 shows it once the first visible item is more than two rows
 * above the point where the upward scroll began. The two top positions always hide it.
 * lastFirstVisiblePosition carries the previous first item between calls, and the fragment's
 * startBack marks where the upward scroll began.
 */
package com.cmcm.onews.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LocalListScrollListener extends RecyclerView.OnScrollListener{
    final NewsLocalListFragment fragment;
    /**
     * Starts at 0 and is updated at the end of every onScrolled call.
     */
    private int lastFirstVisiblePosition;
    LocalListScrollListener(NewsLocalListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager)view.getLayoutManager();
        // Moving down hides the button, unless the new first item is 1.
        if(lastFirstVisiblePosition  < layoutManager.findFirstVisibleItemPosition() && layoutManager.findFirstVisibleItemPosition() != 1){
            this.fragment.hideBack(150L);
        } else if(lastFirstVisiblePosition > layoutManager.findFirstVisibleItemPosition() && lastFirstVisiblePosition > 20){
            // A startBack of 0 means no upward scroll is being tracked.
            if(this.fragment.startBack == 0){
                this.fragment.startBack = lastFirstVisiblePosition;
            }
            // Example: an upward scroll starting at 30 sets startBack to 30; at first item 28 the
            // difference 2 changes nothing, and at 27 the difference 3 shows the button.
            if(this.fragment.startBack - layoutManager.findFirstVisibleItemPosition() > 2){
                this.fragment.showBack(150L);
            }else if(this.fragment.startBack - layoutManager.findFirstVisibleItemPosition() < 0){
                // A first item below startBack means the start point is stale, so tracking resets.
                this.fragment.startBack = 0;
            }
        }
        // Near the top the button is hidden, whichever branch ran above.
        if(lastFirstVisiblePosition == 1 || lastFirstVisiblePosition == 0 || layoutManager.findFirstVisibleItemPosition() == 1 || layoutManager.findFirstVisibleItemPosition() == 0){
            this.fragment.hideBack(150L);
        }
        lastFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
    }
    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
        if(newState == RecyclerView.SCROLL_STATE_IDLE){
           if(lastFirstVisiblePosition == 1 || lastFirstVisiblePosition == 0){
            this.fragment.hideBack(150L);
           }else{
            // Away from the top, the fragment hides it after a delay once scrolling stops.
            this.fragment.hideBackDelay();
           }
        }
    }
}
