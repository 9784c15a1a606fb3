// Stand-in for the Google Analytics campaign (install referrer) tracker: no referrer arrives here, so the campaign is 0.
package com.google.analytics.tracking.android;

import android.content.Context;

public class CampaignTrackingReceiver_cm {
    /** The campaign id of the install referrer; 0 for none. */
    public static int a(Context context) {
        return 0;
    }
}
