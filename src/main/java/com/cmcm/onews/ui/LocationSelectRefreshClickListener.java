/*
 * Click handler that asks the location screen to refresh the location, passing the activity and
 * true to the static refreshLocation.
 */
package com.cmcm.onews.ui;

import android.view.View;

class LocationSelectRefreshClickListener implements View.OnClickListener {
    final NewsLocationSelectActivity activity;

    LocationSelectRefreshClickListener(NewsLocationSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NewsLocationSelectActivity.refreshLocation(activity, true);
    }
}
