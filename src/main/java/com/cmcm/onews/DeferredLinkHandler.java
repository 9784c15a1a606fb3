/*
 * Completion handler for the deferred app-link fetch. It logs whether data arrived and, when both
 * the data and its target URI are non-null, schedules a DeepLinkLauncher.
 */
package com.cmcm.onews;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.applinks.AppLinkData;

class DeferredLinkHandler implements AppLinkData.CompletionHandler {
    final AppContext appContext;

    DeferredLinkHandler(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override // com.facebook.applinks.AppLinkData.CompletionHandler
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        Log.d("FaceBookDeepLink", new StringBuilder().append("onDeferredAppLinkDataFetched && appLinkData == null is ").append(appLinkData == null).toString());
        if (appLinkData != null && appLinkData.getTargetUri() != null) {
            Log.d("FaceBookDeepLink", "appLink data = " + appLinkData.getTargetUri().toString());
            // A Handler on the main looper runs the launch on the main thread 2000 ms later,
            // whichever thread delivered this callback.
            new Handler(Looper.getMainLooper()).postDelayed(new DeepLinkLauncher(this, appLinkData), 2000L);
        }
    }
}
