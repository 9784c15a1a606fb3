/*
 * Runnable that opens a deferred app link by building a VIEW intent for the link's target URI and
 * starting it from the application-wide context. DeferredLinkHandler creates it and posts it to
 * the main looper with a delay.
 */
package com.cmcm.onews;

import android.content.Intent;
import android.util.Log;

import com.facebook.applinks.AppLinkData;

class DeepLinkLauncher implements Runnable {
    final AppLinkData appLinkData;
    final DeferredLinkHandler handler;

    DeepLinkLauncher(DeferredLinkHandler handler, AppLinkData appLinkData) {
        this.handler = handler;
        this.appLinkData = appLinkData;
    }

    @Override // java.lang.Runnable
    public void run() {
        Log.d("FaceBookDeepLink", "deepLink has start !!!!");
        Intent intent = new Intent("android.intent.action.VIEW", this.appLinkData.getTargetUri());
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is
        // not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("cnreport", true);
        AppContext.context.startActivity(intent);
    }
}
