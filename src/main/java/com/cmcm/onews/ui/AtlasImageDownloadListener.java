package com.cmcm.onews.ui;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.io.File;

/** Saves the image once the loader has it (and so has it in the disk cache). */
class AtlasImageDownloadListener implements ImageLoader.ImageListener {
	final NewsSdkAltasActivity activity;
	final String url;
	final File dir;

	AtlasImageDownloadListener(NewsSdkAltasActivity activity, String url, File dir) {
		this.activity = activity;
		this.url = url;
		this.dir = dir;
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
		// An immediate answer without a bitmap only says the download has started.
		if (response.getBitmap() != null) {
			activity.saveDownloadedImage(url, dir);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
	}
}
