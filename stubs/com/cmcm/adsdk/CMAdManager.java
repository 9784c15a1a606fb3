// Stand-in for the CM ad SDK's manager: the app never initialises the SDK, so it holds no context.
package com.cmcm.adsdk;

import android.content.Context;

public class CMAdManager {
    private static Context context;

    public static Context getContext() {
        return context;
    }
}
