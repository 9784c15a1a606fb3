package com.cmcm.onews.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.report.DetailReport;

/**
 * The share row above an article's comments: one button per share target (Facebook, Twitter,
 * Google+, WhatsApp, more). What a share does is the host's (onShareClick).
 */
public class NewsOnePageHeaderDetailShareIcon extends LinearLayout {

    public NewsOnePageHeaderDetailShareIcon(Context context, boolean fromHotLink) {
        super(context);
        addButton(this, R.string.share_facebook, new ShareFacebookClickListener(this));
        addButton(this, R.string.share_twitter, new ShareTwitterClickListener(this));
        addButton(this, R.string.share_google, new SharePlusClickListener(this));
        addButton(this, R.string.share_whatsapp, new ShareWhatsappClickListener(this));
        addButton(this, R.string.share_more, new ShareMoreClickListener(this));
    }

    /** A row that lays out its own buttons (the video's). */
    NewsOnePageHeaderDetailShareIcon(Context context) {
        super(context);
    }

    final void addButton(LinearLayout parent, int textId, OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(textId);
        button.setPadding(16, 16, 16, 16);
        button.setOnClickListener(listener);
        parent.addView(button);
    }

    /** Shows (VISIBLE) or hides the whole row. */
    public void setShareVisibility(int visibility) {
        setVisibility(visibility);
    }

    /** Whether the row is shown (it counts as a list row above the comments). */
    public boolean isShareIconAdded() {
        return getVisibility() == VISIBLE;
    }

    /** pkg is the target app's package, "more" for the chooser. */
    public void reportShare(String pkg) {
        new DetailReport().setContentId(getContentId()).setPackageName(pkg).report();
    }

    /** pkg is the target app's package, "" for the system chooser. */
    public void shareTo(String pkg) {
        onShareClick(pkg);
    }

    public void onShareClick(String action) {
    }

    public String getContentId() {
        return "";
    }
}
