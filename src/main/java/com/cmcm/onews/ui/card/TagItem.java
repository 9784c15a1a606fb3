/*
 * Card for a tagged news item, bound through a NewsViewHolder. It shows the title, a tag label,
 * the time and the image, and hides the comment count and category views. The tag's text and
 * background depend on the news item's content type. The image URL is passed only when images may
 * load.
 */
package com.cmcm.onews.ui.card;

import android.graphics.Color;
import android.view.View;

import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ScenarioIds;
import com.cmcm.indianews_us.R;

public class TagItem extends ListCard {
    public TagItem(NewsItem newsItem, ONewsScenario scenario) {
        super(newsItem, scenario);
        viewType = CardFactory.TYPE_TAG;
    }

    @Override
    public void bindCard(NewsViewHolder viewHolder, BaseCardItem item, boolean needLoadImage, boolean networkAvailable, ImageLoadListener imageLoader) {
        TagItem cardItem = (TagItem) item;
        viewHolder.title.setText(cardItem.getTitle());
        // The content type is compared case-insensitively with ScenarioIds.toHexString(16384). A match
        // gets the highlight tag; anything else gets the normal one.
        if (ScenarioIds.toHexString(16384).equalsIgnoreCase(cardItem.getNewsItem().getContentType())) {
            viewHolder.source.setText(R.string.tagHighlight);
            viewHolder.source.setTextColor(Color.WHITE);
            viewHolder.source.setBackgroundResource(R.drawable.tag_background_highlight);
        } else {
            viewHolder.source.setText(R.string.tagNormal);
            viewHolder.source.setTextColor(Color.WHITE);
            viewHolder.source.setBackgroundResource(R.drawable.tag_background_normal);
        }

        viewHolder.time.setText(cardItem.getTime());
        // Both views are hidden on every bind, so a recycled holder that showed them for another
        // card type does not keep them.
        setVisibilitySafe(viewHolder.commentCount, View.GONE);
        setVisibilitySafe(viewHolder.category, View.GONE);
        // When needLoadImage is false, loadImage receives an empty string instead of the item's
        // image URL.
        viewHolder.image.loadImage(needLoadImage ? cardItem.getImageUrl() : "", imageLoader);
    }
}
