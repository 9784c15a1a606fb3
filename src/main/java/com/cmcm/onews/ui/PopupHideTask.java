/*
 * Click listener for the popup tip's close button; a tap hands straight to the activity's
 * dismissPopup, which does the closing.
 */
package com.cmcm.onews.ui;

import android.view.View;

/** The popup tip's close button. */
class PopupHideTask implements View.OnClickListener {
    final NewsDirectSendingActivity activity;

    PopupHideTask(NewsDirectSendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
    }
}
