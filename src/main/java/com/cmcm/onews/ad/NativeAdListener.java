/*
 * Base class for native ad callbacks in which every method does nothing and onAdAction returns
 * false, so a subclass can override only the events it handles.
 */
package com.cmcm.onews.ad;

import android.widget.RelativeLayout;

import java.util.Map;

public class NativeAdListener {
    public void onAdShown(RelativeLayout container, Map params, boolean isFallback) {
    }

    public void onAdAttached(RelativeLayout container) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public boolean onAdAction(RelativeLayout container, String actionName, Map params) {
        return false;
    }

    public void onAdDismissed() {
    }
}
