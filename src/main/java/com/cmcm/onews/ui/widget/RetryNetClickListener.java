/*
 * Click handler for the no-network retry view. Like the button handler, it simply reloads the
 * video through the listener's fragment.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class RetryNetClickListener implements View.OnClickListener {
    final VideoPlayerListener parent;

    RetryNetClickListener(VideoPlayerListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.loadVideo();
    }
}
