package com.cmcm.onews.ui.widget;

/**
 * The two answers of a confirm dialog.
 */
public interface DialogParams {
    void onConfirm();

    void onCancel();
}
