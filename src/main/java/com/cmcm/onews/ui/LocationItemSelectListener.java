/*
 * List item click handler that forwards the parent, view, position and id unchanged to the
 * location activity's onItemSelected.
 */
package com.cmcm.onews.ui;

import android.view.View;
import android.widget.AdapterView;

class LocationItemSelectListener implements AdapterView.OnItemClickListener {
    final NewsLocationSelectActivity activity;

    LocationItemSelectListener(NewsLocationSelectActivity activity) {
        this.activity = activity;
    }

    @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            activity.onItemSelected(parent, view, position, id);
        }
}
