/*
 * Slide callback for the CMS page. A closed slide finishes the page with no exit animation. While
 * sliding, the status bar colour is blended between the config's primary and secondary colours.
 */
package com.cmcm.onews.ui;

import android.animation.ArgbEvaluator;
import android.annotation.TargetApi;
import android.os.Build;
import com.cmcm.onews.ui.slide.StatusBarColorCallback;

class OpenCmsTransitionListener implements StatusBarColorCallback {

	final NewsOpenCmsActivity owner;
	private final ArgbEvaluator colorEvaluator;

	OpenCmsTransitionListener(NewsOpenCmsActivity owner) {
		this.owner = owner;
		colorEvaluator = new ArgbEvaluator();
	}

	@Override
	public void onSlideStateChanged(int state) {
	}

	@Override
	public void onSlideClosed() {
		this.owner.finishPage();
		// Passing zero for both resources turns off the pending transition animations.
		this.owner.overridePendingTransition(0,
				0);
	}

	@Override
	public void onSlideOpened() {
	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void onSlideChange(float progress) {
		// Window.setStatusBarColor exists only from Lollipop on.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
		if (!this.owner.slideConfig.isStatusBarTintEnabled()) {
			return;
		}
		// ArgbEvaluator blends each colour channel by progress: 0 gives the primary colour, 1 the
		// secondary, and 0.5 the halfway mix.
		int newValue = (Integer) colorEvaluator.evaluate(progress,
				this.owner.slideConfig.getPrimaryColor(),
				this.owner.slideConfig.getSecondaryColor());
		this.owner.getWindow().setStatusBarColor(newValue);
	}
}
