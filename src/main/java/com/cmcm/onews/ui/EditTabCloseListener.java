/*
 * Click listener that finishes the tab-editing activity, closing the screen when the view is
 * tapped.
 */
package com.cmcm.onews.ui;

import android.view.View;

//回退事件
class EditTabCloseListener implements View.OnClickListener {
    final NewsEditTabActivity activity;

    EditTabCloseListener(NewsEditTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
