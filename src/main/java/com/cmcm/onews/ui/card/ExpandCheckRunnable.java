/*
 * Runs after the summary text is laid out and decides whether TitleHolder needs the expand toggle.
 */
package com.cmcm.onews.ui.card;

import android.text.TextUtils;
import android.view.View;

class ExpandCheckRunnable implements Runnable {
    final TitleHolder holder;

    ExpandCheckRunnable(TitleHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // This runs through contentText.post, so getLineCount reflects the laid-out text. More
        // than two lines clamps the text to two with an ending ellipsis and shows the icon.
        boolean shouldCollapse =  holder.contentText.getLineCount() > 2;
        if(shouldCollapse) {
            holder.contentText.setMaxLines(2);
            holder.contentText.setEllipsize(TextUtils.TruncateAt.END);
            holder.expandIcon.setVisibility(View.VISIBLE);
            holder.expandIcon.setOnClickListener(new ExpandClickListener(this));
        } else {
            holder.expandIcon.setVisibility(View.GONE);
        }
    }
}
