package com.cmcm.onews.fragment;

import java.util.List;

import com.cmcm.onews.model.ResponseHeader;
import com.cmcm.onews.storage.ConfigStorage;

/**
 * Reads the scenario's cached header, up to 200 cached items and the full cached list. It stores
 * the full count in mONewsSize, then posts all three to OfflineTipUpdateTask on the fragment's
 * handler.
 */
class OfflineCacheLoadTask implements Runnable {

    final NewsListFragment fragment;

    OfflineCacheLoadTask(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ResponseHeader offlineNewsInfo = ConfigStorage.getInstance().forScenario(fragment.mScenario);
        List cachedNewsList = ConfigStorage.getInstance().queryItems(fragment.mScenario, 200);
        // size() is called directly on this result, so queryItems must return a list here, not
        // null.
        List allCachedNews = ConfigStorage.getInstance().queryItems(fragment.mScenario, -1);
        fragment.mONewsSize = allCachedNews.size();

        fragment.mHandler.post(new OfflineTipUpdateTask(this, offlineNewsInfo, cachedNewsList, allCachedNews));
    }
}
