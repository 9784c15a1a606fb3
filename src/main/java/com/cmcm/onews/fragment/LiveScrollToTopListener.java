/*
 * Click listener that jumps the live-blog list to position 0 without a smooth scroll and hides the
 * back control at once with hideBack(0).
 */
package com.cmcm.onews.fragment;

import android.view.View;

class LiveScrollToTopListener implements View.OnClickListener {
    final NewsLiveBlogFragment fragment;

    LiveScrollToTopListener(NewsLiveBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.mListRecyclerView.scrollToPosition(0);
        this.fragment.hideBack(0);
    }
}
