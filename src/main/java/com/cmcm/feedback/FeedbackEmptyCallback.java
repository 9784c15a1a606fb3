/*
 * Implements DialogParams with empty show and hide hooks and keeps a reference to the feedback
 * fragment.
 */
package com.cmcm.feedback;

import com.cmcm.onews.ui.widget.DialogParams;

class FeedbackEmptyCallback implements DialogParams {
    final FeedbackFragment fragment;

    FeedbackEmptyCallback(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }
}
