/*
 * Binds an article card. The constructor looks up a title, two containers and a second title from
 * the row layout, and styles both titles once. On each bind exactly one of the two containers is
 * shown, chosen by ListInsertHelper.isTopActive for the item's news item. bindText then writes the
 * title text and a read or unread color into the chosen title view.
 */
package com.cmcm.onews.ui.card;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.onews.async.ListInsertHelper;
import com.cmcm.onews.model.NewsItemHolder;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.ui.wave.NewsItemRootLayout;

public class ArticleHolder extends NewsItemHolder {
    TextView title;
    NewsItemRootLayout rootLayout;
    FrameLayout primaryContainer;
    FrameLayout secondaryContainer;
    TextView secondaryTitle;

    public ArticleHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.itemTitle);
        rootLayout = (NewsItemRootLayout) itemView.findViewById(R.id.itemRoot);
        primaryContainer = (FrameLayout) itemView.findViewById(R.id.primaryContainer);
        secondaryContainer = (FrameLayout) itemView.findViewById(R.id.secondaryContainer);
        secondaryTitle = (TextView) itemView.findViewById(R.id.secondaryTitle);
        NewsItemHelper.styleTitle(title);
        NewsItemHelper.styleTitle(secondaryTitle);
    }

    @Override
    public void bind(final BaseCardItem cardItem, boolean needLoadImage, boolean networkAvailable, ImageLoadListener imageLoader) {
        ArticleItem articleItem = (ArticleItem) cardItem;

        // When the news item is top-active, the primary container is shown and secondaryTitle
        // receives the text. Otherwise the secondary container is shown and title receives it.
        // Both visibilities are set every time, so a recycled row never keeps both containers
        // visible.
        if (ListInsertHelper.isTopActive(articleItem.getNewsItem())) {
            primaryContainer.setVisibility(View.VISIBLE);
            secondaryContainer.setVisibility(View.GONE);

            bindText(articleItem, secondaryTitle);

        } else {
            primaryContainer.setVisibility(View.GONE);
            secondaryContainer.setVisibility(View.VISIBLE);

            bindText(articleItem, title);
        }
    }

    private void bindText(final ArticleItem articleItem, TextView titleView) {
        titleView.setText(articleItem.getNewsItem().getTitle());

        // Read items get the same dark color with a lower alpha byte. Both branches set a color,
        // so a recycled view never keeps the previous item's color.
        if (articleItem.getNewsItem().isRead()) {
            titleView.setTextColor(0x80212121);
        } else {
            titleView.setTextColor(0xFF212121);
        }
    }
}
