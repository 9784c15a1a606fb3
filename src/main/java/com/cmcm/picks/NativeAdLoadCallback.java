/*
 * Feeds a single NativeAd2's load results back to it. The returned ads replace its list and the
 * first one is delivered, or 114 is reported when the list is empty. Failure codes pass through
 * unchanged. Unlike AdLoaderCallback, it records no failure time.
 */
package com.cmcm.picks;

import com.cmcm.picks.internal.LoadListener;
import com.cmcm.picks.internal.LoadResult;
import com.cmcm.picks.internal.data.Ad;

import java.util.ArrayList;

class NativeAdLoadCallback implements LoadListener {
    final NativeAd2 ad;

    NativeAdLoadCallback(NativeAd2 ad) {
        this.ad = ad;
    }

    @Override
    public void onLoadSuccess(LoadResult response) {
        ad.ads = new ArrayList(response.getAds());
        Ad data = ad.pollAdData();
        if (data != null) {
            ad.notifyLoaded(data);
        } else {
            ad.notifyFailed(114);
        }
    }

    @Override
    public void onLoadFailed(LoadResult response) {
        ad.notifyFailed(response.getErrorCode());
    }
}
