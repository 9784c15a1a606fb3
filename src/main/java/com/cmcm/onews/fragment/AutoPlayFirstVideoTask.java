/*
 * Pauses the list's first card when its news item has video info with a non-empty url. Nothing
 * happens once the fragment is finishing or the adapter is null or empty.
 */
package com.cmcm.onews.fragment;

import android.text.TextUtils;

import com.cmcm.onews.ui.card.BaseCardItem;

class AutoPlayFirstVideoTask implements Runnable {

    final NewsListFragment fragment;

    AutoPlayFirstVideoTask(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isFinish()) {
            // The item-count check comes first because getItem(0) needs at least one item.
            if (fragment.mAdapter != null && fragment.mAdapter.getItemCount() != 0) {

                BaseCardItem baseCardItem = fragment.mAdapter.getItem(0);
                if (baseCardItem.getNewsItem() != null && baseCardItem.getNewsItem().getVideoInfo() != null
                        && !TextUtils.isEmpty(baseCardItem.getNewsItem().getVideoInfo().url)) {
                    fragment.mAdapter.getItem(0).onPause();
                }
            }
        }
    }
}
