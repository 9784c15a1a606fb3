/*
 * On click, opens the share dialog, but only when the detail fragment is ready and NewsSdk's
 * isEnabled returns false; otherwise the click does nothing.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.common.NewsSdk;

class DetailFollowClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    DetailFollowClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isFragmentReady() && !NewsSdk.INSTAMCE.isEnabled()) {
            activity.showShareDialog();
        }
    }
}
