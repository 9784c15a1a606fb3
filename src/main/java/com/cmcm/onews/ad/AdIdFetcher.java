/*
 * Runs on its own thread to ask Play services for the advertising ID and stores it in the static
 * OutbrainView.advertisingId. The value is set to null when the user limits ad tracking or when
 * the lookup throws anything.
 */
package com.cmcm.onews.ad;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

final class AdIdFetcher extends Thread {
	AdIdFetcher(Context ctx) {
		context = ctx;
	}

	public void run() {
		try {
			AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
			if (!info.isLimitAdTrackingEnabled()) {
				OutbrainView.advertisingId = info.getId();
			} else {
				OutbrainView.advertisingId = null;
			}
		} catch (Throwable thr) {
			OutbrainView.advertisingId = null;
		}
	}

	final Context context;
}
