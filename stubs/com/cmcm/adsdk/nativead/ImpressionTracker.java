// Stand-in for the CM ad SDK's impression tracker: it never sees a loaded ad on screen, so it never logs one.
package com.cmcm.adsdk.nativead;

import android.content.Context;
import android.view.View;

import com.cmcm.ads.base.ImpressionLoggingListener;

public class ImpressionTracker {
    public ImpressionTracker(Context context, View view, ImpressionLoggingListener listener, boolean video) {
    }

    public void start() {
    }

    public void stop(String reason) {
    }
}
