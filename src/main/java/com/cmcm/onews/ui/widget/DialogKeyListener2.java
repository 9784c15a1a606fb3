package com.cmcm.onews.ui.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener2 implements DialogInterface.OnKeyListener {
    final OnewsDialogHost owner;

    DialogKeyListener2(OnewsDialogHost onewsDialogHost) {
        this.owner = onewsDialogHost;
    }

    /**
     * When finishActivity is set, any key finishes the host Activity and is consumed, but only if
     * the context is an Activity. Otherwise keys are forwarded and never consumed.
     */
    public boolean onKey(DialogInterface id, int keyCode, KeyEvent event) {
        try {
            if (this.owner.finishActivity) {
                if (this.owner.context != null && (this.owner.context instanceof Activity)) {
                    ((Activity) this.owner.context).finish();
                    return true;
                }
            } else {
                this.owner.keyTarget.onKeyDown(keyCode, event);
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
