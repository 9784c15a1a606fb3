package com.cmcm.onews.ui.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener2 implements DialogInterface.OnKeyListener {
    final BaseDialog owner;

    DialogKeyListener2(BaseDialog baseDialog) {
        this.owner = baseDialog;
    }

    /**
     * Only the release of Back is handled. When isForced is set, it finishes the host Activity and
     * is consumed, but only if the context is an Activity. Otherwise it is forwarded and never
     * consumed.
     */
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        try {
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }
            if (this.owner.isForced) {
                if (this.owner.context != null && (this.owner.context instanceof Activity)) {
                    ((Activity) this.owner.context).finish();
                    return true;
                }
            } else {
                this.owner.dialog.onKeyDown(keyCode, event);
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
