package com.cmcm.onews.fragment;

import java.util.List;

import com.cmcm.onews.async.LoadResult;

/**
 * Applies a refresh result: header image, name, offset and upack from the CMS header, then the new
 * items.
 */
class CmsListRefreshRunnable implements Runnable {
    final NewsOpenCmsFragment fragment;
    final LoadResult response;
    final List items;

    CmsListRefreshRunnable(NewsOpenCmsFragment fragment, LoadResult response, List items) {
        this.fragment = fragment;
        this.response = response;
        this.items = items;
    }

    @Override
    public void run() {
        // The header fields, offset and upack are applied only when a CMS header is present.
        if (null != response && null != response.getResult()
                && null != response.getResult().getHeader().getCmsHeader()) {
            fragment.showPic(fragment.mTopImage, response.getResult().getHeader().getCmsHeader()
                    .getImageUrl());
            fragment.setHeadViewCmsHeader(response.getResult().getHeader().getCmsHeader());
            fragment.mTopName.setText(response.getResult().getHeader().getCmsHeader().getName());
            fragment.offset = response.getResult().getHeader().getOffset();
            fragment.mUpack = response.getResult().getHeader().getUpack();
        }

        // Null or empty items leave the list unchanged, but the list is shown either way.
        if (null != items && !items.isEmpty()) {
            fragment.mAdapter.addRefreshNews(items);
        }
        fragment.showNewsList();
    }
}
