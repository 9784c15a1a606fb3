/*
 * Click handler that passes the clicked view to the activity's showMoreMenu.
 */
package com.cmcm.onews.ui;

import android.view.View;

class DetailViewClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    DetailViewClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showMoreMenu(view);
    }
}
