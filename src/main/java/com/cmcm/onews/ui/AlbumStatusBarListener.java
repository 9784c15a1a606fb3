/*
 * Reacts to the album screen's slide gesture. A closed slide finishes the album with no transition
 * animation, and slide progress blends the status bar between the configured primary and secondary
 * colors.
 */
package com.cmcm.onews.ui;

import android.animation.ArgbEvaluator;
import android.annotation.TargetApi;
import android.os.Build;

import com.cmcm.onews.ui.slide.StatusBarColorCallback;

class AlbumStatusBarListener implements StatusBarColorCallback {

	final NewsAlbumActivity activity;
	private final ArgbEvaluator evaluator;
	
	AlbumStatusBarListener(NewsAlbumActivity act) {
		activity = act;
		evaluator = new ArgbEvaluator();
	}
	@Override
	public void onSlideStateChanged(int state) {
	}

	@Override
	public void onSlideClosed() {
		activity.finishAlbum();
		activity.overridePendingTransition(0, 0);
	}

	@Override
	public void onSlideOpened() {
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onSlideChange(float progress) {
		// Status bar color can only be set from Lollipop on. Progress 0 gives the primary color, 1
		// the secondary, and 0.5 an even per-channel blend.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activity.slideConfig.isStatusBarTintEnabled()) {
			int color = (Integer) evaluator.evaluate(progress, activity.slideConfig.getPrimaryColor(), activity.slideConfig.getSecondaryColor());
			activity.getWindow().setStatusBarColor(color);
		}
	}

}
