/*
 * Checks connectivity on each click: with no network the activity shows its ad banner, otherwise
 * it refreshes the current fragment.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.util.NetworkUtils;

class NetworkAwareClickListener implements View.OnClickListener{
    final NewsDirectSendingActivity activity;

    NetworkAwareClickListener(NewsDirectSendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showAdBanner();
        } else {
            activity.refreshFragment();
        }
    }
}
