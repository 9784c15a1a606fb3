package com.cmcm.onews.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.cmcm.indianews_us.R;

/**
 * The share row above a video's comments: one button per share target (Facebook, Twitter,
 * Google+, WhatsApp, more), a "Share" button that shows or hides them and, for hot-link items, a
 * link to the original page. What a share does is the host's (onShareClick).
 */
public class NewsOnePageHeaderDetailVideoShareIcon extends NewsOnePageHeaderDetailShareIcon {
    private final LinearLayout targets;

    public NewsOnePageHeaderDetailVideoShareIcon(Context context, boolean fromHotLink) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        addView(bar);
        addButton(bar, R.string.onews_sdk_share_title, new VideoShareToggleListener(this));
        if (fromHotLink) {
            addButton(bar, R.string.read_source, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOpenOriginal();
                }
            });
        }
        targets = new LinearLayout(context);
        targets.setVisibility(GONE);
        addView(targets);
        addButton(targets, R.string.share_facebook, new VideoShareFacebookClickListener(this));
        addButton(targets, R.string.share_twitter, new VideoShareTwitterClickListener(this));
        addButton(targets, R.string.share_google, new VideoSharePlusClickListener(this));
        addButton(targets, R.string.share_whatsapp, new VideoShareWhatsappClickListener(this));
        addButton(targets, R.string.share_more, new VideoShareMoreClickListener(this));
    }

    /** Shows the share targets when hidden, hides them when shown. */
    public void toggleShare() {
        targets.setVisibility(targets.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void onOpenOriginal() {
    }
}
