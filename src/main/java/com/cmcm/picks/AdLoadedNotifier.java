/*
 * Runs on the UI thread and stores the loaded data on the ad before calling onAdLoaded, so the
 * ad's getters already return it inside the callback.
 */
package com.cmcm.picks;

import com.cmcm.picks.internal.data.Ad;

class AdLoadedNotifier implements Runnable {
    final NativeAd2 ad;
    final Ad adData;

    AdLoadedNotifier(NativeAd2 ad, Ad adData) {
        this.ad = ad;
        this.adData = adData;
    }

    @Override
    public void run() {
        ad.adData = adData;
        ad.loadListener.onAdLoaded(ad);
    }
}
