package com.cmcm.onews.ui;

import android.view.View;

/** A tap on the popup tip's text closes it. */
class PopupTextClickListener implements View.OnClickListener {
    final NewsDirectSendingActivity activity;

    PopupTextClickListener(NewsDirectSendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
    }
}
