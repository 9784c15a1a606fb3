// Stand-in for the ad SDK's loader: there is no ad network here, so nothing is preloaded or held.
package com.cmcm.onews.ad;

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
}
