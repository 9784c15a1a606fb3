package com.cmcm.picks;

/**
 * NativeAdLoadListener is an Interface for
 * monitoring the result of loading a NativeAd2
 *
 */
public interface NativeAdLoadListener {
    /**
     * Both callbacks arrive on the UI thread; onAdLoaded sees adData already set.
     */
    public void onAdLoaded(NativeAd2 ad);

    public void onFailed(int errorCode);

}
