/*
 * Callbacks for the slide activity's gesture. A closed slide finishes the activity with no
 * transition animation. During a slide on Lollipop or later, when tinting is enabled, the status
 * bar color is blended by the slide fraction.
 */
package com.cmcm.onews.ui;

import android.animation.ArgbEvaluator;
import android.annotation.TargetApi;
import android.os.Build;

import com.cmcm.onews.ui.slide.StatusBarColorCallback;

class NewsSlideCallback implements StatusBarColorCallback {

	final NewsSlideActivity activity;
	private final ArgbEvaluator evaluator;

	NewsSlideCallback(NewsSlideActivity activity) {
		this.activity = activity;
		evaluator = new ArgbEvaluator();
	}
	@Override
	public void onSlideStateChanged(int state) {
		
	}
	
	@Override
	public void onSlideClosed() {
		activity.finish();
		activity.overridePendingTransition(0, 0);
	}

	@Override
	public void onSlideOpened() {

	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void onSlideChange(float percent) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
				&& activity.slideConfig.isStatusBarTintEnabled()) {
			// A fraction of 0 gives the primary color and 1 the secondary, with each ARGB channel
			// interpolated in between.
			int newColor = (Integer) evaluator.evaluate(percent, 
					activity.slideConfig.getPrimaryColor(),
					activity.slideConfig.getSecondaryColor());
			activity.getWindow().setStatusBarColor(newColor);
		}
	}
}
