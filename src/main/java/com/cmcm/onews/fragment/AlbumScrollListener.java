/*
 * Logs RecyclerView scroll state changes and each vertical scroll delta under the
 * NewsAlbumFragment tag.
 */
package com.cmcm.onews.fragment;

import android.support.v7.widget.RecyclerView;

import com.cmcm.onews.common.Logger;

class AlbumScrollListener extends RecyclerView.OnScrollListener {
    final NewsAlbumFragment fragment;

    AlbumScrollListener(NewsAlbumFragment newsalbumfragment) {
        fragment = newsalbumfragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerview, int newState) {
        // Logs whether the new scroll state is idle.
        Logger.log("NewsAlbumFragment", (new StringBuilder()).append("newState == RecyclerView.SCROLL_STATE_IDLE:").append(newState == RecyclerView.SCROLL_STATE_IDLE).toString());
    }

	@Override
    public void onScrolled(RecyclerView recyclerview, int dx, int dy) {
    	// dy is the vertical change since the last callback, positive when the content scrolls
    	// toward the end of the list.
    	Logger.log("NewsAlbumFragment", "dy:"+dy);
        if (fragment.mActivityReference != null && fragment.mActivityReference.get() == null) {
		}
      }
}
