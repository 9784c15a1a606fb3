/*
 * Click handler that forwards to the location activity's onSelectActionClick; the clicked view is
 * ignored.
 */
package com.cmcm.onews.ui;

import android.view.View;

class LocationSelectActionClickListener implements View.OnClickListener {
    final NewsLocationSelectActivity activity;

    LocationSelectActionClickListener(NewsLocationSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSelectActionClick();
    }
}
