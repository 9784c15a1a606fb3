/*
 * Runnable that appends newly loaded items to the album fragment's adapter after setting up the
 * action bar from them. The click report and showNewsList still run when the list is null or
 * empty.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.async.LoadResult;

import java.util.List;

class AlbumListUpdater implements Runnable {
    final NewsAlbumFragment fragment;
    final LoadResult report;
    final List list;

    AlbumListUpdater(NewsAlbumFragment newsalbumfragment, List items, LoadResult loadResult) {
        fragment = newsalbumfragment;
        list = items;
        report = loadResult;
    }

    public void run() {
        if (list != null && !list.isEmpty()) {
            fragment.initActionBar(list);
            fragment.mAdapter.appendItems(list);
        }
        fragment.gcmClickReport(report);
        fragment.showNewsList();
    }
}
