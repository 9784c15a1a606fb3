/*
 * Passes a popup's dismissal on to the owning guide popup's banner callback, and skips the call
 * when no callback was given.
 */
package com.cmcm.onews.ui;

import android.widget.PopupWindow;

class DislikeGuideDismissListener implements PopupWindow.OnDismissListener {
    final DislikeGuidePopup owner;

    DislikeGuideDismissListener(DislikeGuidePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        if (owner.listener != null) {
            owner.listener.onDismiss();
        }
    }
}
