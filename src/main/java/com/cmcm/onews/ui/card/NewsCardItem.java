/*
 * Card model for a plain news item. bindCard fills a NewsViewHolder with the title, time, image,
 * comment count, source and category taken from this model.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

/**
 * 纯新闻
 */
public class NewsCardItem extends ListCard {

    public NewsCardItem(NewsItem item, ONewsScenario scenario) {
        super(item, scenario);
        viewType = CardFactory.typeIndex2;
    }

    @Override
    public void bindCard(NewsViewHolder holder, BaseCardItem cardItem, boolean showImages, boolean networkAvailable, ImageLoadListener listener) {
        // The image URL is only passed through when showImages is true; otherwise an empty URL goes
        // to loadImage.
        NewsCardItem newsModel = (NewsCardItem) cardItem;
        holder.title.setText(newsModel.getTitle());
        holder.time.setText(newsModel.getTime());
        String imageUrl = showImages ? newsModel.getImageUrl() : "";
        holder.image.loadImage(imageUrl, listener);
        // The comment count binding receives the network flag from the caller.
        newsModel.bindCommentCount(holder.commentCount, networkAvailable);

        // bindSource is given the time view along with the source view, after the time text has
        // been set above.
        newsModel.bindSource(holder.source, holder.time);
        newsModel.bindCategory(holder.category);
    }
}
