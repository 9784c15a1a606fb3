/*
 * Singleton like FeedAdProvider, but with a fixed preload size of 3 and its own placement id. It
 * is not an ItemFactory and does not register with AdProviderRouter. getAd returns null before
 * init, for a null scenario, or when no ad is ready, and it applies no scenario-code filter.
 */
package com.cmcm.onews.ad;

import com.cmcm.adsdk.nativead.FeedListAdManager;
import com.cmcm.adsdk.nativead.INativeAd;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.model.ONewsScenario;

public class OneFeedAdProvider {

	private static volatile OneFeedAdProvider instance = null;

	private FeedListAdManager feedManager = null;

	public static OneFeedAdProvider getInstance() {
		if (instance == null) {
			synchronized (OneFeedAdProvider.class) {
				if (instance == null) {
					instance = new OneFeedAdProvider();
				}
			}
		}
		return instance;
	}

	public void init() {
		if (Logger.enabled) Logger.log("ads init cn");
		String placementId = "CN_FEED_AD_PLACEMENT_ID";
		int itemSize = 3;
		feedManager = new FeedListAdManager(AppContext.getContext(), placementId, itemSize);
		feedManager.loadAds();
	}

	public NewsItem getAd(ONewsScenario scenario) {
		AdNewsItem item = null;
		if (feedManager != null && scenario != null) {
			INativeAd ad = feedManager.getAd();
			if (ad != null) {
				item = new AdNewsItem(ad);
			}
		}
		return item;
	}};
