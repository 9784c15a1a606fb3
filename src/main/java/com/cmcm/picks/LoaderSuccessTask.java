/*
 * On the UI thread, wraps one pooled ad in a fresh NativeAd2. setAdData marks that ad loaded, so
 * its own loadAd only reports 300.
 */
package com.cmcm.picks;

import com.cmcm.picks.internal.data.Ad;

class LoaderSuccessTask implements Runnable {
    final NativeAdLoader loader;

    final Ad adData;

    LoaderSuccessTask(NativeAdLoader loader, Ad adData) {
        this.loader = loader;
        this.adData = adData;
    }

    @Override
    public void run() {
        if (loader.listener != null) {
            NativeAd2 ad = new NativeAd2(loader.adUnitId);
            ad.setAdData(adData);
            loader.listener.onAdLoaded(ad);
        }
    }
}
