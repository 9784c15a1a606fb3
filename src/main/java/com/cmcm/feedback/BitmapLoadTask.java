/*
 * Background task that opens the picked image file and hands its stream to the fragment's cache
 * saver off the UI thread. When it completes, it decodes a downsampled bitmap of the same file and
 * shows it in the fragment's first add view. The background result is always null, so
 * onPostExecute reads the file again instead of using it.
 */
package com.cmcm.feedback;

import android.graphics.Bitmap;

import com.cmcm.onews.async.BackgroundTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

class BitmapLoadTask extends BackgroundTask {
	final FeedbackFragment fragment;
	final File file;
	
	BitmapLoadTask(FeedbackFragment fragment, File file) {
		this.fragment = fragment;
		this.file = file;
	}

	@Override
	protected Object doInBackground(Object[] param) {
		return saveToCache(param);
	}

	protected Bitmap saveToCache(Object[] param) {
		try {
			FileInputStream fis = new FileInputStream(file);
			fragment.saveCacheFile(fis, 0);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		
		Bitmap bitmap = BitmapSampler.decodeSampled(file, 200);
		// Decoding can give null, so the image is set only when a bitmap that has not been
		// recycled came back.
		if (bitmap != null && !bitmap.isRecycled()) {
			fragment.mFeed_0.setImage(bitmap);
		}
	}
}
