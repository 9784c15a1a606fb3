/*
 * Shares to the first entry of the activity's share list, passing its type with false and 3 to
 * handleShareTarget. Clicks do nothing until the fragment is ready and the list holds at least one
 * item.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.model.ShareItem;

class DetailFirstItemClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    DetailFirstItemClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isFragmentReady() && activity.shareItems != null && activity.shareItems.size() > 0) {
            int shareId = ((ShareItem) activity.shareItems.get(0)).type;
            activity.handleShareTarget(shareId, false, 3);
        }
    }
}
