package com.cmcm.onews.fragment;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.report.OfflineTipReport;
import com.cmcm.onews.model.ResponseHeader;

import java.util.List;

/**
 * Sets the offline tip at the head of the news list and sends a report with the count shown. It
 * returns at once if the fragment is detached or not added.
 */
class OfflineTipUpdateTask implements Runnable{
	final OfflineCacheLoadTask parent;
	final ResponseHeader offlineNewsInfo;
	final List cachedNewsList;
	final List allCachedNews;
	
	OfflineTipUpdateTask(OfflineCacheLoadTask parent, ResponseHeader offlineNewsInfo,
			List cachedNewsList, List allCachedNews) {
		this.parent = parent;
		this.offlineNewsInfo = offlineNewsInfo;
		this.cachedNewsList = cachedNewsList;
		this.allCachedNews = allCachedNews;
	}

	@Override
	public void run(){
        // Stops once detached or no longer added, since getString needs the fragment attached.
        if (parent.fragment.isDetached() || !parent.fragment.isAdded()) {
            return;
        }
        // For example, an empty header with 350 items cached in total formats
        // onews_offline_not_network with 350. A usable header with 200 limited items formats the
        // pull-down string with 200. When the total list is empty too, no tip and no report
        // appear.
        if (offlineNewsInfo==null || cachedNewsList==null || offlineNewsInfo.isEmpty()|| cachedNewsList.isEmpty()) {
            if (allCachedNews!=null&&!allCachedNews.isEmpty()) {
                parent.fragment.setHeadViewOfflineTip(String.format(parent.fragment.getString(R.string.onews_offline_not_network), Integer.valueOf(allCachedNews.size())));
                new OfflineTipReport().setCount(allCachedNews.size()).send();
            }
        } else {
            parent.fragment.setHeadViewOfflineTip(String.format(parent.fragment.getString(R.string.onews_offline_not_network_pull_down), Integer.valueOf(cachedNewsList.size())));
            new OfflineTipReport().setCount(cachedNewsList.size()).send();
        }
	}
}
