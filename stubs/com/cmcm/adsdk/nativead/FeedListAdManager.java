// Stand-in for the CM ad SDK's feed ad pool: there is no ad server, so loading fills nothing and getAd() has no ad to give.
package com.cmcm.adsdk.nativead;

import android.content.Context;

public class FeedListAdManager {
    private final String placementId;
    private final int preloadCount;
    private boolean filterDuplicateAd;

    public FeedListAdManager(Context context, String placementId, int preloadCount) {
        this.placementId = placementId;
        this.preloadCount = preloadCount;
    }

    public void setFilterDuplicateAd(boolean filter) {
        this.filterDuplicateAd = filter;
    }

    public void loadAds() {
    }

    public INativeAd getAd() {
        return null;
    }
}
