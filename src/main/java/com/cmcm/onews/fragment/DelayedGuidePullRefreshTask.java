/*
 * Posted by NewsLoadResultTask 450 ms after a non-expired cache is shown on the hot tab, when the
 * intent has a ":refresh" extra. It starts an upward refresh only if a context and network remain.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.ScrollDirection;
import com.cmcm.onews.util.NetworkUtils;

class DelayedGuidePullRefreshTask implements Runnable{
	final NewsLoadResultTask parent;
	
	DelayedGuidePullRefreshTask(NewsLoadResultTask newsLoadResultTask) {
		this.parent = newsLoadResultTask;
	}

	@Override
	public void run(){
        if (parent.fragment.getContext() == null) return;
        if (NetworkUtils.isNetworkAvailable(parent.fragment.getContext())) {
            parent.fragment.mCmPullToFreshView.refreshTo(ScrollDirection.UP);
        }
	}
}
