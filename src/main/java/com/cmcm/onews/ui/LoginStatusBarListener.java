/*
 * Handles the login screen's slide gesture. A fully closed slide finishes the activity with no
 * transition animation, and each progress change blends the status bar between the activity's two
 * configured colors.
 */
package com.cmcm.onews.ui;

import android.animation.ArgbEvaluator;
import android.annotation.TargetApi;
import android.os.Build;

import com.cmcm.onews.ui.slide.StatusBarColorCallback;

class LoginStatusBarListener implements StatusBarColorCallback {

	final NewsWebViewLoginActivity activity;
	private final ArgbEvaluator evaluator;

	LoginStatusBarListener(NewsWebViewLoginActivity act) {
		activity = act;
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

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onSlideChange(float progress) {
		// This runs only on Lollipop or later with tinting enabled. For example, progress 0.5 sets
		// each ARGB channel halfway between primary and secondary.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activity.statusBarColors.isStatusBarTintEnabled()) {
			int color = (Integer) evaluator.evaluate(progress, activity.statusBarColors.getPrimaryColor(), activity.statusBarColors.getSecondaryColor());
			activity.getWindow().setStatusBarColor(color);
		}
	}

}
