/*
 * Posted to BackgroundExecutor by NativeAd2.requestAd; starts the ad's lazily created loader.
 */
package com.cmcm.picks;

class LoadAdTask implements Runnable {
    final NativeAd2 ad;

    LoadAdTask(NativeAd2 ad) {
        this.ad = ad;
    }
    
    @Override
    public void run() {
        ad.getLoader().load();
    }
}
