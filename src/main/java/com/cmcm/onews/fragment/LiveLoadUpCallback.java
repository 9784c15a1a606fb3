/*
 * Ties NewsListAdapter3 to the live-blog fragment. The base adapter's onDataChanged hook becomes a
 * call to the fragment's pullLoadUp. createHolder picks live-blog layouts for two view types and
 * leaves every other type to the base class.
 */
package com.cmcm.onews.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.model.NewsItemHolder;
import com.cmcm.onews.ui.NewsListAdapter3;
import com.cmcm.onews.ui.card.ArticleHolder;
import com.cmcm.onews.ui.card.CardFactory;
import com.cmcm.onews.ui.card.VideoHolder;

/**
 * Adapter subclass that sends the adapter's load-more requests to pullLoadUp and makes the holders
 * of the live blog's own cards (CardFactory.createPlainCards: articles and short videos).
 */
class LiveLoadUpCallback extends NewsListAdapter3 {
    final NewsLiveBlogFragment fragment;

    /**
     * useRecyclerViewHeader and isLive go straight to the base adapter. The fragment is kept only
     * for the onDataChanged callback.
     */
    LiveLoadUpCallback(NewsLiveBlogFragment fragment, Context context, boolean useRecyclerViewHeader, boolean isLive) {
        super(context, useRecyclerViewHeader, isLive);
        this.fragment = fragment;
    }

    @Override
    protected void onDataChanged() {
        // Each onDataChanged call starts pullLoadUp, with no condition checked first.
        this.fragment.pullLoadUp();
    }

    @Override
    public NewsItemHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == CardFactory.TYPE_ARTICLE) {
            // Passing attachToRoot as false lets RecyclerView attach the view itself, while the
            // parent still supplies the layout params.
            return new ArticleHolder(inflater.inflate(R.layout.onews__item_liveblog_article, parent, false));
        } else if (viewType == CardFactory.TYPE_SHORT_VIDEO) {
            return new VideoHolder(inflater.inflate(R.layout.onews__item_liveblog_video, parent, false));
        }
        // Any view type other than article or short video gets the base adapter's holder.
        return super.createHolder(parent, viewType);
    }
}
