package com.cmcm.onews.ui;

import android.animation.ValueAnimator;

/** Moves the top bar up and the text block down, out of the screen, as the fraction goes 0 to 1. */
class AtlasShowAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	final NewsSdkAltasActivity activity;

	AtlasShowAnimatorListener(NewsSdkAltasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float f = (Float) animation.getAnimatedValue();
		activity.topBar.setTranslationY(-f * activity.topBar.getHeight());
		activity.contentLayout.setTranslationY(f * activity.contentLayout.getHeight());
	}
}
