package com.cmcm.onews.fragment;

import java.util.List;

import com.cmcm.onews.async.CachedNewsResult;
import com.cmcm.onews.async.DataResult;
import com.cmcm.onews.async.LoadResult;

/**
 * Applies a finished news load to NewsListFragment on the handler thread. A cached result replaces
 * the list, sets up dividers and shows it. An expired, non-empty cache sets isTTL_Expired and
 * schedules a refresh 450 ms later. Otherwise the guide is shown, and on the hot tab with a
 * ":refresh" intent extra a guide refresh is scheduled. A fresh data result goes to
 * delayShowTTL_ExpiredFirst.
 */
class NewsLoadResultTask implements Runnable{
	final NewsListFragment fragment;
	final LoadResult result;
	final List newsList;
	
	NewsLoadResultTask(NewsListFragment fragment, LoadResult result, List newsList) {
		this.fragment = fragment;
		this.result = result;
		this.newsList = newsList;
	}

	@Override
	public void run(){
        if (result instanceof CachedNewsResult) {
            fragment.mAdapter.replaceItems(newsList);
            fragment.initNewsDivider();
            fragment.showNewsList();
            if(((CachedNewsResult) result).isExpired() && newsList != null && !newsList.isEmpty()) {
                fragment.isTTL_Expired = true;
                fragment.mHandler.postDelayed(new DelayedPullRefreshTask(this), 450L);
            } else {
                fragment.showGuide();
                if (fragment.isCurrentHot() && !fragment.isFinish()
                        && fragment.getActivity() != null
                        && fragment.getActivity().getIntent() != null
                        && fragment.getActivity().getIntent().hasExtra(":refresh")) {
                    fragment.mHandler.postDelayed(new DelayedGuidePullRefreshTask(this), 450L);
                }
            }
        } else if ( result instanceof DataResult){
            // While isTTL_Expired is set, the delay is 1000 ms; otherwise it is 0 ms.
            fragment.delayShowTTL_ExpiredFirst(result, newsList, (fragment.isTTL_Expired ? 1000L : 0L));
        }
	}
}
