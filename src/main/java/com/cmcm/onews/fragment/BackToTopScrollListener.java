/*
 * Scroll listener for the live-blog list that keeps the fragment's shared startBack field up to
 * date. On each scroll it compares the first visible item with the one seen on the previous
 * callback. From that it records the position where an upward scroll began, or clears that mark.
 */
package com.cmcm.onews.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class BackToTopScrollListener extends RecyclerView.OnScrollListener {
    /**
     * This is the first visible position from the previous onScrolled call, and it starts at 0.
     */
    private int lastFirstVisible;
    final NewsLiveBlogFragment fragment;

    BackToTopScrollListener(NewsLiveBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Remember where scrolling back up started once the list is past item 20
        if ((this.lastFirstVisible >= linearLayoutManager.findFirstVisibleItemPosition() || linearLayoutManager.findFirstVisibleItemPosition() == 1) && this.lastFirstVisible > linearLayoutManager.findFirstVisibleItemPosition() && this.lastFirstVisible > 20) {
            // startBack uses 0 to mean unset, so the first upward step past item 20 fixes it, and
            // later steps leave it alone.
            if (this.fragment.startBack == 0) {
                this.fragment.startBack = this.lastFirstVisible;
            }
            // The two tests together reduce to startBack being below the current first position.
            // For example, startBack 25 with first visible 27 gives -2, which clears the mark.
            if (this.fragment.startBack - linearLayoutManager.findFirstVisibleItemPosition() <= 2 && this.fragment.startBack - linearLayoutManager.findFirstVisibleItemPosition() < 0) {
                this.fragment.startBack = 0;
            }
        }
        if (this.lastFirstVisible != 1 && this.lastFirstVisible != 0 && linearLayoutManager.findFirstVisibleItemPosition() != 1 && linearLayoutManager.findFirstVisibleItemPosition() == 0) {
        }
        // This update runs last on every callback, so the next call compares against this scroll's
        // final position.
        this.lastFirstVisible = linearLayoutManager.findFirstVisibleItemPosition();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                if (this.lastFirstVisible != 1 && this.lastFirstVisible == 0) {
                }
            default:
        }
    }
}
