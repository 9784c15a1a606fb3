package com.cmcm.onews.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.onews.common.StringRes;
import com.cmcm.onews.report.DetailReport;

/**
 * The share row above a video's comments: one button per share target (Facebook, Twitter,
 * Google+, WhatsApp, more), a "Share" button that shows or hides them and, for hot-link items, a
 * link to the original page. What a share does is the host's (onShareClick).
 */
public class NewsOnePageHeaderDetailVideoShareIcon extends LinearLayout {
    private final LinearLayout targets;

    public NewsOnePageHeaderDetailVideoShareIcon(Context context, boolean fromHotLink) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        addView(bar);
        addButton(bar, StringRes.share_title, new VideoShareToggleListener(this));
        if (fromHotLink) {
            addButton(bar, StringRes.READ_SOURCE, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOpenOriginal();
                }
            });
        }
        targets = new LinearLayout(context);
        targets.setVisibility(GONE);
        addView(targets);
        addButton(targets, StringRes.share_facebook, new VideoShareFacebookClickListener(this));
        addButton(targets, StringRes.share_twitter, new VideoShareTwitterClickListener(this));
        addButton(targets, StringRes.share_google_plus, new VideoSharePlusClickListener(this));
        addButton(targets, StringRes.share_whatsapp, new VideoShareWhatsappClickListener(this));
        addButton(targets, StringRes.share_more, new VideoShareMoreClickListener(this));
    }

    private void addButton(LinearLayout parent, int textId, OnClickListener listener) {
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

    /** Shows the share targets when hidden, hides them when shown. */
    public void toggleShare() {
        targets.setVisibility(targets.getVisibility() == VISIBLE ? GONE : VISIBLE);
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

    public void onOpenOriginal() {
    }
}
