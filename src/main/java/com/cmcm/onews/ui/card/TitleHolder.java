/*
 * Binds a header card with an optional title and an optional summary. If both are blank the whole
 * container is hidden; otherwise each part is shown or hidden on its own. A non-empty summary is
 * first shown in full. An ExpandCheckRunnable posted to it then measures the lines and may clamp
 * the text to two lines and show an expand icon. ExpandClickListener handles clicks on that icon
 * through the shared expanded flag.
 */
package com.cmcm.onews.ui.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.onews.model.NewsItemHolder;
import com.cmcm.onews.model.ScenarioIds;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.util.font.FontManager;

public class TitleHolder extends NewsItemHolder {

    TextView title;
    RelativeLayout rootLayout;
    LinearLayout container;
    TextView contentText;
    final TextView expandIcon;
    /**
     * Shared with ExpandClickListener and reset to false on every bind.
     */
    boolean expanded;

    public TitleHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.itemTitle);
        rootLayout = (RelativeLayout) itemView.findViewById(R.id.itemRoot);
        container = (LinearLayout) itemView.findViewById(R.id.titleContainer);
        contentText = (TextView) itemView.findViewById(R.id.contentText);
        expandIcon = (TextView) itemView.findViewById(R.id.expandIcon);
        expandIcon.setTypeface(FontManager.getInstance().getTypeface(itemView.getContext()));
    }

    /**
     * Always ready: the header has no image to wait for.
     */
    @Override
    public boolean canShow() {
        return true;
    }

    @Override
    public void bind(BaseCardItem cardItem, boolean needLoadImage, boolean networkAvailable, ImageLoadListener imageLoader) {
        TitleItem item = (TitleItem) cardItem;
        // Null, empty and whitespace-only strings all count as empty; trim is called only after
        // the null check passes.
        boolean titleIsEmpty = TextUtils.isEmpty(item.getTitle()) || TextUtils.isEmpty(item.getTitle().trim());
        boolean contentIsEmpty = TextUtils.isEmpty(item.getNewsItem().getSummary()) || TextUtils.isEmpty(item.getNewsItem().getSummary().trim());

        if (titleIsEmpty && contentIsEmpty) {
            container.setVisibility(View.GONE);
            // Returning early leaves the title color, icon and summary as the previous item left
            // them, but the hidden container covers them.
            return;
        } else {
            container.setVisibility(View.VISIBLE);
        }

        if (titleIsEmpty) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(item.getTitle());
        }

        // The icon stays hidden until ExpandCheckRunnable has measured the text; a recycled row
        // starts collapsed again.
        expandIcon.setVisibility(View.GONE);
        expandIcon.setRotation(0);
        expanded = false;
        if (contentIsEmpty) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            // Limits are lifted before the text is set so that the posted check sees the full line
            // count. A two-line limit left over from a recycled row would stop a long summary from
            // ever measuring more than two lines.
            contentText.setMaxLines(Integer.MAX_VALUE);
            contentText.setEllipsize(null);
            contentText.setText(item.getNewsItem().getSummary());
            contentText.post(new ExpandCheckRunnable(this));
        }

        // Read items are dimmed to half alpha unless their content type equals
        // ScenarioIds.toHexString(64).
        if (item.getNewsItem().isRead() && !ScenarioIds.toHexString(64).equals(item.getNewsItem().getContentType())) {
            title.setTextColor(0x80212121);
        } else {
            title.setTextColor(0xFF212121);
        }
    }
}
