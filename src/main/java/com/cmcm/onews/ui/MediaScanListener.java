/*
 * Media scanner completion callback that only logs the path of the scanned file.
 */
package com.cmcm.onews.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.cmcm.onews.common.Logger;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
	final NewsSdkAltasActivity activity;

	MediaScanListener(NewsSdkAltasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		Logger.log("scanned " + path);
	}
}
