package com.cmcm.onews.ui.widget;

/**
 * Told when the share menu of a page opens and closes.
 */
public interface TouchRemindListener {
    void onShareMenuShow();

    void onShareMenuDismiss();
}
