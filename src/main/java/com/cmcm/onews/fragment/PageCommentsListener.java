/*
 * Related-news layout bound to the video page fragment. It reports loading-more from mIsShowImg,
 * reloads the host activity with a chosen item and ignores search text.
 */
package com.cmcm.onews.fragment;

import android.content.Context;

import com.cmcm.onews.ui.NewsOnePageVideoActivity;
import com.cmcm.onews.ui.RelatedNewsLayout;
import com.cmcm.onews.model.NewsItem;

class PageCommentsListener extends RelatedNewsLayout {
    final NewsOnePageVideoFragment fragment;

    PageCommentsListener(NewsOnePageVideoFragment fragment, Context context, boolean showAdPosition) {
        super(context, showAdPosition);
        this.fragment = fragment;
    }

    @Override
    public boolean isLoadingMore() {
        return fragment.mIsShowImg;
    }

    @Override
    public void onNewsSelected(NewsItem item) {
        // A selection does nothing unless the fragment is attached to a NewsOnePageVideoActivity.
        if (null != fragment.getActivity() && fragment.getActivity() instanceof NewsOnePageVideoActivity) {
            ((NewsOnePageVideoActivity) fragment.getActivity()).reloadNews(item);
        }
    }

    @Override
    public void onSearchText(String text) {

    }
}
