package com.cmcm.onews.ui;

import android.animation.ArgbEvaluator;
import android.annotation.TargetApi;
import android.os.Build;

import com.cmcm.onews.ui.swipe.StatusBarColorCallback;

class AlbumStatusBarListener implements StatusBarColorCallback {

	final NewsAlbumActivity activity;
	private final ArgbEvaluator evaluator;
	
	AlbumStatusBarListener(NewsAlbumActivity act) {
		activity = act;
		evaluator = new ArgbEvaluator();
	}
	@Override
	public void onStart(int duration) {
	}

	@Override
	public void onFinish() {
		// Closes through finishAlbum; zero animation IDs then skip the exit transition.
		activity.finishAlbum();
		activity.overridePendingTransition(0, 0);
	}

	@Override
	public void onCancel() {
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onProgress(float progress) {
		// API 21 only; the status bar color is blended between start and end by swipe progress.
		if (Build.VERSION.SDK_INT >= 21 && activity.statusBarColors.isActive()) {
			int color = (Integer) evaluator.evaluate(progress, activity.statusBarColors.getStartColor(), activity.statusBarColors.getEndColor());
			activity.getWindow().setStatusBarColor(color);
		}
	}

}
