// Stand-in for the CM ad SDK's feed ad pool: there is no ad server, so loading fills nothing and getAd() has no ad to give.
package com.cmcm.adsdk.nativead;

import android.content.Context;

public class FeedListAdManager {
    public FeedListAdManager(Context context, String placementId, int preloadCount) {
    }

    public void setFilterDuplicateAd(boolean filter) {
    }

    public void loadAds() {
    }

    public INativeAd getAd() {
        return null;
    }
}
