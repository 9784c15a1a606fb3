/*
 * Represents one native ad through its life. loadAd, usable once, starts a background fetch
 * through a lazily built NewsVideoManager, whose callback delivers the first returned ad, or an
 * error code, to the load listener on the UI thread. registerView then wires every view in the ad
 * layout to this click listener and starts an impression tracker. Impressions are reported through
 * ImpressionListener and clicks through ClickHandler, both carrying the extras map.
 */
package com.cmcm.picks;

import android.view.View;
import android.view.ViewGroup;

import com.cmcm.ads.base.ImpressionLoggingListener;
import com.cmcm.adsdk.CMAdManager;
import com.cmcm.adsdk.nativead.ImpressionTracker;
import com.cmcm.picks.click.ClickHandler;
import com.cmcm.picks.internal.NewsVideoManager;
import com.cmcm.picks.internal.data.Ad;
import com.cmcm.picks.internal.data.AdInfo;
import com.cmcm.utils.BackgroundExecutor;
import com.cmcm.utils.ReportHelper;
import com.cmcm.utils.ThreadHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * the AdLoader of Native Ads
 * 
 */
public class NativeAd2 implements View.OnClickListener {
	/**
	 * Guards ads, which the loader callback fills and pollAdData drains.
	 */
	private Object lock = new Object();
	/**
	 * Set by the first loadAd and by setAdData; once it is true, loadAd only reports error 300.
	 */
	private boolean loaded = false;
	private NewsVideoManager loader;
	
	NativeAdLoadListener loadListener;
	String adUnitId;
	List ads;
	
	private ImpressionLoggingListener impressionListener;
	private View adView;
	/**
	 * Every view currently wired to onClick: the registered root and all of its descendants.
	 */
	private Set  registeredViews = new HashSet();
	private ClickGuard clickGuard;
	NativeAdListener adListener;
	Ad adData;
	private ImpressionTracker tracker;
	
	/**
	 * Caller-supplied values merged in by registerView and sent with each impression report and
	 * each click.
	 */
	HashMap extras = new HashMap();
	boolean impressionLogged = false;
	public NativeAd2(String adUnitId) {
	    this.adUnitId = adUnitId;
	}
	
	public void setAdLoaderListener(NativeAdLoadListener listener) {
	    loadListener = listener;
	}
	
	public void loadAd() {
	    if (!loaded) {
	        requestAd();
	    } else {
	        // A second call fails with 300 whether or not the first load succeeded.
	        notifyFailed(300);
	    }
	    loaded = true;
	}
	
	private void requestAd() {
	    BackgroundExecutor.execute(new LoadAdTask(this));
	}
	
	final NewsVideoManager getLoader() {
	    if (loader == null) {
	        loader = new NewsVideoManager(adUnitId);
	        loader.setListener(new NativeAdLoadCallback(this));
	    }
	    return loader;
	}
	
	
	final Ad pollAdData() {
	    synchronized(lock) {
	        Ad ad = null;
	        if (ads != null && ads.size() > 0) {
	            ad = (Ad) ads.remove(0);
	        }
	        return ad;
	    }

	}
	
	void notifyLoaded(Ad ad) {
	    // The loaded report goes out even with no listener. adData is assigned only inside
	    // AdLoadedNotifier, so without a listener it stays unset.
	    ReportHelper.reportLoaded(adUnitId, ad);
	    if (loadListener != null) {
	        ThreadHelper.postOnUiThread(new AdLoadedNotifier(this, ad));
	    }
	    
	}
	
	void notifyFailed(int errorCode) {
	    if (loadListener != null) {
            ThreadHelper.postOnUiThread(new AdFailedNotifier(this, errorCode));
        }
	}
	
	/**
	 * Each getter returns a neutral default ("", 0, false or null) until adData is set by a load
	 * or by setAdData.
	 */
	public String getTitle() {
        return adData != null ? adData.getTitle() : "";
    }
	
	public String getDescription() {
	    return adData != null ? adData.getDescription() : "";
    }
	
	public String getIconUrl() {
	    return adData != null ? adData.getIconUrl() : "";
    }
	public String getCoverUrl() {
	    return adData != null ? adData.getCoverUrl() : "";
    }
	public String getCallToActionText() {
	    return adData != null ? adData.getCallToActionText() : "";
    }
	public List getImageList() {
	    return adData != null ? adData.getImageList() : null;
    }
    public int getAdType() {
        return adData != null ? adData.getAdType() : 0;
    }
    public double getRating() {
        return adData != null ? adData.getRating() : 0;
    }
    public int getImageWidth() {
        return adData != null ? adData.getImageWidth() : 0;
    }
    public int getImageHeight() {
        return adData != null ? adData.getImageHeight() : 0;
    }
    public String getLandingUrl() {
        return adData != null ? adData.getLandingUrl() : "";
    }
    public boolean isAppAd() {
        return adData != null ? adData.isAvailable() : false;
    }
    public AdInfo getAdInfo() {
        return adData != null ? adData.getAdInfo() : null;
    }
	public Ad getAdData() {
        return adData;
    }
    public void setAdData(Ad adData) {
        this.loaded = true;
        this.adData = adData;
    }
    public void setAdCount(int count) {
        getLoader().setAdCount(count);
    }
    
	public void registerView(View view, Map extras) {
	    // Null or empty maps are ignored and existing keys are overwritten. Nothing here clears
	    // the map, so values from earlier registrations stay.
	    if (extras != null && !extras.isEmpty()) {
	        this.extras.putAll(extras);
	    }
	    registerView(view);
	}
	
	public void registerView(View adView) {
        // Remove any existing listeners
        unregisterView();
        // The set was just emptied by unregisterView, so afterwards it holds only the new tree.
        collectViews(registeredViews, adView);
        bindClickListeners(adView, registeredViews);
    }
	
	private void bindClickListeners(View adView, Set registeredViews) {
        if (adView == null) {
            throw new IllegalArgumentException("registerViewForInteraction: must provide a view");
        }
        if (registeredViews != null && registeredViews.size() > 0) {
            for (View view : (Set<View>) registeredViews) {
                view.setOnClickListener(this);
            }
        }
        this.adView = adView;
        createTracker();
    }
	
	private void createTracker() {
	    this.impressionListener = new ImpressionListener(this);

        // Requires adData to be set, since its show type is read here. A new tracker and
        // impression listener are created on every registration.
        this.tracker = new ImpressionTracker(CMAdManager.getContext(),
                adView,
                impressionListener,
                adData.getShowType() == 56);
        this.tracker.start();
    }
	
	public void unregisterView() {
        if (tracker != null) {
            tracker.stop("unregisterView");
        }

        for (View view : (Set<View>) registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();

        impressionListener = null;
    }
	
    public boolean isVideoAd() {
        return false;
    }

    public View getMediaView() {
        return null;
    }

    public void setAdListener(NativeAdListener listener) {
        this.adListener = listener;
    }
    
    /**
     * Depth-first walk that adds the view and every descendant; the set ignores a view that is
     * added twice.
     */
    private void collectViews(Set registeredViews, View view) {
        registeredViews.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                collectViews(registeredViews, parent.getChildAt(i));
            }
        }
       
    }
    @Override
    public void onClick(View view) {
        boolean passed = true;
        // With no guard every click passes. A guard returning false drops the click silently, with
        // no listener call.
        if (clickGuard != null && !clickGuard.isClickAllowed()) {
            passed = false;
        }
        if (passed) {
            handleClick();
        }
    }
    
    public void handleClick() {
        // Also reached from DownloadHandler without the guard check. The listener is told after
        // ClickHandler has run.
        ClickHandler.handleClick(CMAdManager.getContext(), adUnitId, adData, "", extras, "");
        if (adListener != null) {
            adListener.onAdClick();
        }
    }
}
