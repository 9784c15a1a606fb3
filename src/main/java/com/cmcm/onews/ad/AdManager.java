// Stand-in for the ad SDK's loader: there is no ad network here, so nothing is preloaded or held.
package com.cmcm.onews.ad;

import android.view.ViewGroup;

import java.util.Map;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Would fetch the ads of a slot ahead of time. */
    public void preload(int slot) {
    }

    /** Would free the loaded ads when the feed closes. */
    public void release() {
    }

    /** Would free the ads held in container when the article closes. */
    public void release(ViewGroup container) {
    }

    /** Would tell the shown ads that the article scrolled. */
    public void onScrolled() {
    }

    /** Would fill container with an ad for the article described by info. */
    public void loadAd(ViewGroup container, Map<String, String> info, boolean animate) {
    }

    /** Would fill container with recommendations for url; without an ad network none are shown. */
    public boolean loadOutBrain(ViewGroup container, String url, Map<String, String> info) {
        return false;
    }
}
