/*
 * Follows the detail screen's slide gesture. A closed slide finishes the detail with no transition
 * animation, and each progress step tints the status bar between the activity's primary and
 * secondary colors.
 */
package com.cmcm.onews.ui;

import android.animation.ArgbEvaluator;
import android.annotation.TargetApi;
import android.os.Build;

import com.cmcm.onews.ui.slide.StatusBarColorCallback;

class DetailStatusBarListener implements StatusBarColorCallback {

	final NewsWebViewDetailActivity activity;
	private final ArgbEvaluator evaluator;

	DetailStatusBarListener(NewsWebViewDetailActivity act) {
		activity = act;
		evaluator = new ArgbEvaluator();
	}
	
	@Override
	public void onSlideStateChanged(int state) {
	}

	@Override
	public void onSlideClosed() {
		activity.finishDetail();
		activity.overridePendingTransition(0, 0);
	}

	@Override
	public void onSlideOpened() {
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onSlideChange(float progress) {
		// Tinting needs Lollipop or later and an enabled tint. ArgbEvaluator interpolates each
		// channel, so progress 0.25 lands a quarter of the way toward the secondary color.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activity.statusBarColors.isStatusBarTintEnabled()) {
			int color = (Integer) evaluator.evaluate(progress, activity.statusBarColors.getPrimaryColor(), activity.statusBarColors.getSecondaryColor());
			activity.getWindow().setStatusBarColor(color);
		}
	}

}
