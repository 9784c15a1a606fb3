/*
 * Handles NativeAdLoader's batch results. On success it replaces the ad pool, records a failure
 * time if the pool is empty, and serves the first usable ad. On failure it records the time only
 * for code 113. Both paths clear the loading flag.
 */
package com.cmcm.picks;

import com.cmcm.picks.internal.LoadListener;
import com.cmcm.picks.internal.LoadResult;
import com.cmcm.picks.internal.data.Ad;

import java.util.ArrayList;

class AdLoaderCallback implements LoadListener {
    final NativeAdLoader loader;

    AdLoaderCallback(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onLoadSuccess(LoadResult response) {
        loader.ads = new ArrayList(response.getAds());
        loader.hasAds = loader.ads.size() > 0 ? true : false;
        if (!loader.hasAds) {
            loader.recordFailureTime();
        }
        Ad data = loader.pollAdData();
        if (data != null) {
            loader.notifySuccess(data);
        } else {
            // The list can be non-empty and still yield nothing when pollAdData drops every ad
            // that fails isAvailable. In that case hasAds stays true, so no one-hour cool-down
            // starts.
            loader.notifyFailed(114);
        }
        loader.loading = false;
    }

    @Override
    public void onLoadFailed(LoadResult response) {
        if (response.getErrorCode() == 113) {
            loader.hasAds = false;
            loader.recordFailureTime();
        } else {
            loader.hasAds = true;
        }
        loader.loading = false;
        loader.notifyFailed(response.getErrorCode());
    }
    
    /**
     * 3,600,000 ms, which NativeAdLoader uses as the cool-down after an empty result.
     */
    static final long AN_HOUR = 1000 * 60 * 60L;
}
