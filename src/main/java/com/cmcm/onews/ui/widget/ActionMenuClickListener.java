package com.cmcm.onews.ui.widget;

import android.content.DialogInterface;

/**
 * A row of the share sheet: hands its target code to the menu's listener.
 */
class ActionMenuClickListener implements DialogInterface.OnClickListener {
    final ActionMenu menu;

    ActionMenuClickListener(ActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (menu.listener != null) {
            menu.listener.onShare(ActionMenu.TARGETS[which], false, 0, true);
        }
    }
}
