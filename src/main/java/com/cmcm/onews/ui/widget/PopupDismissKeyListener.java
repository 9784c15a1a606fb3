/*
 * Key listener for a popup's content view that dismisses the popup when Menu or Back is pressed
 * down.
 */
package com.cmcm.onews.ui.widget;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissKeyListener implements View.OnKeyListener {
    final PopupWindow popup;

    PopupDismissKeyListener(PopupWindow popup) {
        this.popup = popup;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // menu or back key pressed
        if ((keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) || (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (this.popup.isShowing()) {
                this.popup.dismiss();
            }
            // Both key-downs are consumed even when the popup is already hidden. Key-ups and all
            // other keys return false and pass through.
            return true;
        }
        return false;
    }
}
