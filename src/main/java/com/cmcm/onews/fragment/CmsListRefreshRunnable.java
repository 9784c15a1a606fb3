/*
 * Applies a refresh result to the open CMS fragment's views. The CMS header fills the top image,
 * the header view and the name, and sets offset and mUpack. The items then replace the adapter
 * contents and the list is shown.
 */
package com.cmcm.onews.fragment;

import java.util.List;

import com.cmcm.onews.async.DataResult;

class CmsListRefreshRunnable implements Runnable {
    final NewsOpenCmsFragment fragment;
    final DataResult response;
    final List items;

    CmsListRefreshRunnable(NewsOpenCmsFragment fragment, DataResult response, List items) {
        this.fragment = fragment;
        this.response = response;
        this.items = items;
    }

    @Override
    public void run() {
        if (null != response && null != response.getResponse()
                && null != response.getResponse().getHeader().getCmsHeader()) {
            fragment.showPic(fragment.mTopImage, response.getResponse().getHeader().getCmsHeader()
                    .getImageUrl());
            fragment.setHeadViewCmsHeader(response.getResponse().getHeader().getCmsHeader());
            fragment.mTopName.setText(response.getResponse().getHeader().getCmsHeader().getName());
            fragment.offset = response.getResponse().getHeader().getOffset();
            fragment.mUpack = response.getResponse().getHeader().getUpack();
        }

        // A null or empty item list keeps the current adapter items, but showNewsList still runs.
        if (null != items && !items.isEmpty()) {
            fragment.mAdapter.replaceItems(items);
        }
        fragment.showNewsList();
    }
}
