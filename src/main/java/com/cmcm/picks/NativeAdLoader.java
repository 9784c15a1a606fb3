/*
 * Serves native ads one at a time from a cached batch. The first loadAd fetches adCount ads, and
 * each later call hands out the next available one as a new NativeAd2 on the UI thread. When the
 * cache is empty it refetches, unless the last fetch found nothing within the past hour, in which
 * case it reports 119 without making a request.
 */
package com.cmcm.picks;

import com.cmcm.picks.internal.NewsVideoManager;
import com.cmcm.picks.internal.data.Ad;
import com.cmcm.picks.internal.data.Preferences;
import com.cmcm.utils.ThreadHelper;

import java.util.Iterator;
import java.util.List;

public class NativeAdLoader {
	private int requestCount = 0;
	private Object lock = new Object();
	private boolean started = false;
	private NewsVideoManager loader;
	private int adCount = 10;
	boolean hasAds;
	AdLoadListener listener;
	String adUnitId;
	List ads;
	boolean loading;

	public NativeAdLoader(String adUnitId) {
	    this.adUnitId = adUnitId;
	}
	
	public void setAdLoadListener(AdLoadListener listener) {
	    this.listener = listener;
	}
	
	public void loadAd() {
	    // A request is already in flight. AdLoaderCallback clears the flag when it answers, and
	    // this call gets no callback.
	    if (loading) {
	        return;
	    }
	    if (started) {
	        Ad ad = pollAdData();
	        if (ad != null) {
	            notifySuccess(ad);
	        } else {
	            // Example: an empty result 30 minutes ago gives a gap of 1,800,000 ms, which is
	            // not above 3,600,000, so 119 is reported; after 61 minutes the loader reloads.
	            if (!hasAds && !isFailureExpired()) {
	                notifyFailed(119);
	            } else {
	                getLoader().load();
	                loading = true;
	            }
	        }
	    } else {
	        getLoader().load();
	        loading = true;
	    }
	    started = true;
	}
	
	private NewsVideoManager getLoader() {
        if (loader == null) {
            loader = new NewsVideoManager(adUnitId);
            loader.setRequestMode(2);
            // adCount is read only here, so setAdCount must come before the first loadAd to take
            // effect.
            loader.setAdCount(adCount);
            loader.setListener(new AdLoaderCallback(this));
        }
        return loader;
    }
	
	void notifySuccess(Ad ad) {
	    ThreadHelper.postOnUiThread(new LoaderSuccessTask(this, ad));
	}
	
	final void notifyFailed(int errorCode) {
	    ThreadHelper.postOnUiThread(new LoaderFailTask(this, errorCode));
	}
	
	final Ad pollAdData() {
	    synchronized (lock) {
            removeInvalidAds(ads);
            Ad ad = null;
            if (ads != null && ads.size() > 0) {
                ad = (Ad) ads.remove(0);
            }
            return ad;
        }
    }

    private void removeInvalidAds(List ads) {
        if (ads != null && ads.size() > 0) {
            Iterator iter = ads.iterator();
            while (iter.hasNext()) {
                Ad data = (Ad) iter.next();
                if (!data.isAvailable()) {
                    iter.remove();
                }
            }
        }
    }
	
	final void recordFailureTime() {
	    // The key is fixed, so every NativeAdLoader shares one failure time whatever its ad unit.
	    Preferences.put("last_failed_time", Long.valueOf(System.currentTimeMillis()));
	}
	private boolean isFailureExpired() {
        long gap = System.currentTimeMillis() - Preferences.get("last_failed_time", Long.valueOf(0));
        return gap > AdLoaderCallback.AN_HOUR;
    }
	
	public void setAdCount(int adCount) {
        // Accepts 5 to 29. Other values are ignored, and the default 10 or the last accepted count
        // stays.
        if (adCount >= 5 && adCount < 30) {
            this.adCount = adCount;
        }
    }
}
