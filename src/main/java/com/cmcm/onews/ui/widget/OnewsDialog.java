/*
 * Dialog subclass whose constructor only passes the context and theme on to Dialog.
 */
package com.cmcm.onews.ui.widget;

import android.app.Dialog;
import android.content.Context;

public class OnewsDialog extends Dialog {
    public OnewsDialog(Context context, int theme) {
        super(context, theme);
    }
}
