/*
 * Shows the share targets as a titled list dialog built fresh on each show(). A tap on row i
 * becomes TARGETS[i] through ActionMenuClickListener and goes to the listener set here; with no
 * listener the tap is dropped.
 */
package com.cmcm.onews.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import com.cmcm.indianews_us.R;

/**
 * The share sheet: a list of share targets; the pick goes to the ShareListener.
 */
public class ActionMenu {
    /** Target codes of the rows, in order. */
    static final int[] TARGETS = {0, 1, 2, 4, 9};
    private final Context context;
    ShareListener listener;
    boolean portrait;

    /**
     * attrs is accepted but neither stored nor read.
     */
    public ActionMenu(Context context, AttributeSet attrs) {
        this.context = context;
    }

    public void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public void show() {
        // The labels must keep the order and count of TARGETS, because the picked row index is
        // used directly as an index into that array.
        String[] labels = {context.getString(R.string.share_facebook), context.getString(R.string.share_twitter),
                context.getString(R.string.share_google), context.getString(R.string.share_whatsapp),
                context.getString(R.string.share_more)};
        new AlertDialog.Builder(context)
                .setTitle(R.string.onews_sdk_share_title)
                .setItems(labels, new ActionMenuClickListener(this))
                .show();
    }
}
