/*
 * Callbacks from NativeAd2 for each tracked impression and each handled click.
 */
package com.cmcm.picks;

public interface NativeAdListener {
    public void onAdImpression();

    public void onAdClick();
}
