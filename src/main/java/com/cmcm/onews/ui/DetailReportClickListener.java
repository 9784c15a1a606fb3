/*
 * On each click, builds and shows a new DetailMenuDialog. When news is loaded, it tags the dialog
 * with the content id and reports action 9; in every case it then dismisses the menu popup.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.ui.widget.DetailMenuDialog;

class DetailReportClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    DetailReportClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DetailMenuDialog dialog = new DetailMenuDialog(activity);
        // The dialog is shown before the content id is set, so it still appears when no news is
        // loaded.
        dialog.getDialog().show();
        if (activity.news != null) {
            dialog.setContentId(activity.news.getContentId());
            NewsOnePageDetailActivity.reportAction(9, activity.news.getContentId());
        }
        activity.menuPopup.dismiss();
    }
}
