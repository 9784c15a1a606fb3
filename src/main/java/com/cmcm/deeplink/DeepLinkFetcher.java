/*
 * Data-request callback that takes the first news item from a completed fetch and passes it, with
 * the stored context, to DeepLinkHelper.showNewsWindow. A null response or an empty item list
 * shows nothing.
 */
package com.cmcm.deeplink;

import android.content.Context;

import com.cmcm.onews.async.DataRequestCallback;
import com.cmcm.onews.async.DataResult;
import com.cmcm.onews.model.NewsItem;

import java.util.List;

/**
 * Handle to show news window
 */
public class DeepLinkFetcher extends DataRequestCallback {

	private Context context;

	public DeepLinkFetcher(Context context) {
		this.context = context;
	}

	@Override
	protected void onDataResult(DataResult result) {
		super.onDataResult(result);
		if (result.getResponse() != null) {
			List<NewsItem> list = result.getResponse().getItems();
			if (list != null && list.size() > 0) {
				DeepLinkHelper.showNewsWindow(list.get(0), context);
			}
		}
	}
}
