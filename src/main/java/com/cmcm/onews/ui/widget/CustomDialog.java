/*
 * Dialog that hands window setup to a DialogHelper. The helper is built in the constructor, lays
 * out the window in onCreate and caps the window height after show. Both show and the back-key
 * release are suppressed while the owning Activity is finishing.
 */
package com.cmcm.onews.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

public class CustomDialog extends Dialog implements DialogInterface {
    DialogHelper helper;

    public DialogHelper getHelper() {
        return helper;
    }

    private Context context;

    protected CustomDialog(Context context, int theme) {
        super(context, theme);
        helper = new DialogHelper(context, this, this.getWindow());
        this.context = context;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which happens on the first show, so the custom view must
        // reach the helper before the dialog is first shown.
        helper.applyWindowLayout();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning false skips the default back handling, so the dialog is not cancelled while
        // its Activity is finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK && context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void show() {
        if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        super.show();
        // Called after super.show so that the window exists when the helper measures its content.
        helper.limitWindowHeight();
    }
}
