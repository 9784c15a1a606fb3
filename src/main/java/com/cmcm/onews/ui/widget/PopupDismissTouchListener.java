/*
 * Touch listener for a popup's content view: any touch dismisses the popup if it is showing.
 */
package com.cmcm.onews.ui.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissTouchListener implements View.OnTouchListener {
    final PopupWindow popup;

    PopupDismissTouchListener(PopupWindow popup) {
        this.popup = popup;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (this.popup != null && this.popup.isShowing()) {
            this.popup.dismiss();
        }
        // Every touch is consumed, including touches after the popup is already dismissed.
        return true;
    }
}
