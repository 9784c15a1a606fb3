package com.cmcm.onews.ui;

import android.animation.ValueAnimator;

/** Brings the top bar and the text block back, as the fraction goes 0 to 1. */
class AtlasHideAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	final NewsSdkAltasActivity activity;

	AtlasHideAnimatorListener(NewsSdkAltasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float f = 1 - (Float) animation.getAnimatedValue();
		activity.topBar.setTranslationY(-f * activity.topBar.getHeight());
		activity.contentLayout.setTranslationY(f * activity.contentLayout.getHeight());
	}
}
