package com.cmcm.onews.ui;

import android.animation.ArgbEvaluator;
import android.annotation.TargetApi;
import android.os.Build;

import com.cmcm.onews.ui.swipe.StatusBarColorCallback;

class LoginStatusBarListener implements StatusBarColorCallback {

	final NewsWebViewLoginActivity activity;
	private final ArgbEvaluator evaluator;

	LoginStatusBarListener(NewsWebViewLoginActivity act) {
		activity = act;
		evaluator = new ArgbEvaluator();
	}
	@Override
	public void onStart(int duration) {
	}

	@Override
	public void onFinish() {
		// Ends with a plain finish; zero animation IDs suppress the exit transition.
		activity.finish();
		activity.overridePendingTransition(0, 0);
	}

	@Override
	public void onCancel() {
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onProgress(float progress) {
		// Needs API 21; skipped while colors are inactive, otherwise blended per channel by swipe
		// progress.
		if (Build.VERSION.SDK_INT >= 21 && activity.statusBarColors.isActive()) {
			int color = (Integer) evaluator.evaluate(progress, activity.statusBarColors.getStartColor(), activity.statusBarColors.getEndColor());
			activity.getWindow().setStatusBarColor(color);
		}
	}

}
