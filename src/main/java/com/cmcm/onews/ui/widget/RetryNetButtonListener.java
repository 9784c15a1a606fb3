/*
 * Click handler for the no-network button. It asks the owning fragment, reached through
 * VideoPlayerListener, to load the video again.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class RetryNetButtonListener implements View.OnClickListener {
    final VideoPlayerListener parent;

    RetryNetButtonListener(VideoPlayerListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.loadVideo();
    }
}
