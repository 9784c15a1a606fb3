/*
 * On click, hides the notice view and scrolls the comment list to the bottom.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class ScrollToBottomClickListener implements View.OnClickListener {
    final NewsDirectCommentsFragment fragment;

    ScrollToBottomClickListener(NewsDirectCommentsFragment newsdirectcommentsfragment) {
        fragment = newsdirectcommentsfragment;
    }

    public void onClick(View view) {
        fragment.notifyView.hide();
        fragment.scrollToBottom();
    }
}
