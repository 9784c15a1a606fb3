/*
 * Relays every tracked impression to the ad's listener. It sends the "view" report only once per
 * ad, and only after its data is set, because impressionLogged survives re-registration.
 */
package com.cmcm.picks;

import com.cmcm.ads.base.ImpressionLoggingListener;
import com.cmcm.utils.ReportHelper;

class ImpressionListener implements ImpressionLoggingListener {
    final NativeAd2 ad;

    ImpressionListener(NativeAd2 ad) {
        this.ad = ad;
    }

    @Override
    public void onLoggingImpression() {
        if (ad.adListener != null) {
            ad.adListener.onAdImpression();
        }
        if (ad.adData != null && !ad.impressionLogged) {
            ad.impressionLogged = true;
            ReportHelper.report("view", ad.adData, ad.adUnitId, "", ad.extras);
        }
    }

}
