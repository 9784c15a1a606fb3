/*
 * Posted by NewsLoadResultTask 450 ms after an expired, non-empty cache is shown. It starts an
 * upward refresh only if the fragment still has a context and a network is available.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.ScrollDirection;
import com.cmcm.onews.util.NetworkUtils;

class DelayedPullRefreshTask implements Runnable{
	final NewsLoadResultTask parent;
	
	DelayedPullRefreshTask(NewsLoadResultTask parent) {
		this.parent = parent;
	}

	@Override
	public void run(){
        if (parent.fragment.getContext() == null) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(parent.fragment.getContext())){
            parent.fragment.mCmPullToFreshView.refreshTo(ScrollDirection.UP);
        }
	}
}
