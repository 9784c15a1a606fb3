/*
 * Posted to the UI thread by NativeAd2 to hand a load error code to the ad's load listener.
 */
package com.cmcm.picks;

class AdFailedNotifier implements Runnable {
    final NativeAd2 ad;

    final int errorCode;

    AdFailedNotifier(NativeAd2 ad, int errorCode) {
        this.ad = ad;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        ad.loadListener.onFailed(errorCode);
    }
}
