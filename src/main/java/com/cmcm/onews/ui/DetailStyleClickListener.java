/*
 * Opens the detail style settings from the menu. With style debugging enabled, it starts the debug
 * style screen with request code 1; otherwise it shows a DetailStyleDialog. It then reports action
 * 1 for a non-empty content id and dismisses the menu popup.
 */
package com.cmcm.onews.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cmcm.onews.ui.debug.NewsDebugDetailStyleActivity;
import com.cmcm.onews.ui.widget.DetailStyleDialog;
import com.cmcm.onews.util.DebugConfig;

class DetailStyleClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    DetailStyleClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DebugConfig.getInstance().isDetailStyleDebugEnabled()) {
            activity.startActivityForResult(new Intent(activity, NewsDebugDetailStyleActivity.class),
                    1);
        } else {
            // The dialog is created once and cached in contentLoader, so later clicks show the
            // same instance.
            if (activity.contentLoader == null) {
                activity.contentLoader = new DetailStyleDialog(activity, activity);
                activity.contentLoader.show();
            } else {
                activity.contentLoader.show();
            }
        }
        if (activity.news != null && !TextUtils.isEmpty(activity.news.getContentId())) {
            NewsOnePageDetailActivity.reportAction(1, activity.news.getContentId());
        }
        activity.menuPopup.dismiss();
    }
}
