// Stand-in for the ad SDK's impression callback.
package com.cmcm.ads.base;

public interface ImpressionLoggingListener {
    void onLoggingImpression();
}
