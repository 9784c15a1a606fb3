/*
 * Runnable that checks the live-blog list after loading. With no items it stops the spinner, ends
 * the refresh and switches the view flipper to child 1, with a message and image chosen by network
 * state. With items it shows the list and schedules the next load-new message.
 */
package com.cmcm.onews.fragment;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.util.NetworkUtils;

class LiveEmptyCheckRunnable implements Runnable {
    final NewsLiveBlogFragment fragment;

    LiveEmptyCheckRunnable(NewsLiveBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.mAdapter.getItemCount() == 0) {
            this.fragment.mMareria.stopSpinning();
            // refreshFinish runs before the flipper switch, so the pull view leaves its refreshing
            // state even when the empty view is shown.
            this.fragment.refreshFinish();
            this.fragment.mNewsCmView.setDisplayedChild(1);
            // With a network, the text is onews__list_empty_r3 and the image is
            // onews__list_no_data. Without one, the text is onews__list_empty_r2 and the image is
            // onews__list_wifierror.
            if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                this.fragment.mNotifyTextR2.setText(R.string.onews__list_empty_r3);
                this.fragment.mNotifyError.setImageResource(R.drawable.onews__list_no_data);
            } else {
                this.fragment.mNotifyTextR2.setText(R.string.onews__list_empty_r2);
                this.fragment.mNotifyError.setImageResource(R.drawable.onews__list_wifierror);
            }
        } else {
            this.fragment.showNewsList();
            // Non-empty list: schedule message 0 (load new) after TIME_LOAD_NEW_DELAY.
            this.fragment.sendDelayMessage(0, NewsLiveBlogFragment.TIME_LOAD_NEW_DELAY);
        }
    }
}
