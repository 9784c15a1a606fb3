/*
 * Singleton ItemFactory that wraps the ad SDK's FeedListAdManager. init starts loading ads and
 * registers this provider with AdProviderRouter. After that, each getAd call pulls one native ad
 * and wraps it in an AdNewsItem. getAd returns null before init, for a null scenario, or when the
 * manager has no ad ready.
 */
package com.cmcm.onews.ad;

import android.util.Log;

import com.cmcm.adsdk.CMAdManagerFactory;
import com.cmcm.adsdk.JuheAdReport;
import com.cmcm.adsdk.nativead.FeedListAdManager;
import com.cmcm.adsdk.nativead.INativeAd;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.remoteconfig.CloudConfigReader;

/**
 * 场景 code 为 28 时不返回广告，返回null。
 */
public class FeedAdProvider implements ItemFactory {

	private static volatile FeedAdProvider instance = null;

	private FeedListAdManager feedManager = null;
	private int preloadCount = 3;
    private int maxAdSize = 5;

	public static FeedAdProvider getInstance() {
		if (instance == null) {
			synchronized (FeedAdProvider.class) {
				if (instance == null) {
                    instance = new FeedAdProvider();
				}
			}
		}
		return instance;
	}

	public void init() {
		if (Logger.enabled) Logger.log("ads init in");
		// The preload count is read from cloud config before the manager is built, because the
		// constructor takes it as an argument.
		preloadCount = CloudConfigReader.getInt(2, "us_ad_section_preload", "ad_min_size", 3);
		CMAdManagerFactory.setReportProxy(new JuheAdReport());
		String placementId = "FEED_AD_PLACEMENT_ID";
		feedManager = new FeedListAdManager(AppContext.getContext(), placementId, preloadCount);
		feedManager.setFilterDuplicateAd(true);
		feedManager.loadAds();
		// Registration comes last, so the router only reaches this provider once feedManager
		// exists.
		AdProviderRouter.getInstance().setProvider(this);
		Log.d("ONewsAdProvider", "public void initAds() {");
	}

	@Override
	public NewsItem createItem(ONewsScenario scenario) {
		return getAd(scenario);
	}

	public NewsItem getAd(ONewsScenario scenario) {
		AdNewsItem item = null;
		INativeAd ad;
		if (feedManager != null && scenario != null && scenario.getCode() != 28) {
			if (feedManager != null) {
                    ad = feedManager.getAd();
            } else {
                    ad = null;
            }

            if (ad != null) {
				item = new AdNewsItem(ad);
			}
		}
		return item;
	}

}
