/*
 * Caches the views of one news card row, looked up once by id from the given view, and styles the
 * title at construction. It counts as showable only when its image is ready, and hands binding to
 * the card item.
 */
package com.cmcm.onews.ui.card;

import android.view.View;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.model.NewsItemHolder;

public class NewsViewHolder extends NewsItemHolder {
    AsyncImageView image;
    TextView source;
    TextView time;
    TextView title;
    TextView category;
    TextView commentCount;

    public NewsViewHolder(View view) {
        super(view);
        this.image = (AsyncImageView) view.findViewById(R.id.item_image);
        this.title = (TextView) view.findViewById(R.id.item_title);
        this.source = (TextView) view.findViewById(R.id.item_source);
        this.time = (TextView) view.findViewById(R.id.item_time);
        this.commentCount = (TextView) view.findViewById(R.id.item_comment_count);
        this.category = (TextView) view.findViewById(R.id.item_category);
        NewsItemHelper.styleTitle(this.title);
    }

    @Override
    public boolean canShow() {
        return isImageReady(this.image);
    }

    /**
     * The card item is cast to ListCard, so any other BaseCardItem type fails with
     * ClassCastException; the card receives this holder to fill its fields.
     */
    @Override
    public void bind(final BaseCardItem cardItem, boolean showImages, boolean networkAvailable, ImageLoadListener imageLoader) {
        ((ListCard) cardItem).bindCard(this, cardItem, showImages, networkAvailable, imageLoader);
    }
}
