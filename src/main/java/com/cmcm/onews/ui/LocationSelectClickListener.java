/*
 * Click handler that forwards to the location activity's onSelectClick; the clicked view is
 * ignored.
 */
package com.cmcm.onews.ui;

import android.view.View;

class LocationSelectClickListener implements View.OnClickListener {
    final NewsLocationSelectActivity activity;

    LocationSelectClickListener(NewsLocationSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSelectClick();
    }
}
