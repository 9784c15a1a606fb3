package com.cmcm.onews.ui;

import android.view.View;

/** A tap on the popup tip closes it. */
class PopupClickListener implements View.OnClickListener {
    final NewsDirectSendingActivity activity;

    PopupClickListener(NewsDirectSendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
    }
}
