package com.cmcm.picks;

/**
 * AdLoadListener is an Interface for
 * monitoring the result of an ad request
 * 
 */
public interface AdLoadListener {
    /**
     * Callbacks arrive on the UI thread; each success carries a new NativeAd2.
     */
    public void onAdLoaded(NativeAd2 ad);

    public void onFailed(int errorCode);
}
