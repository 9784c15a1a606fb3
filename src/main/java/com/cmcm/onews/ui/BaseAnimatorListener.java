/*
 * Finishes an activity's overlay animation. When it ends, the dark view is shown and the animation
 * callback gets the overlay view with the start and end colors.
 */
package com.cmcm.onews.ui;

import android.animation.Animator;

class BaseAnimatorListener implements Animator.AnimatorListener {
	
	final NewsBaseActivity activity;
	final int startColor;
	final int endColor;
	
	BaseAnimatorListener(NewsBaseActivity act, int startC, int endC) {
		activity = act;
		startColor = startC;
		endColor = endC;
	}
	
	@Override
	public void onAnimationStart(Animator animation) {
	}
	
	@Override
	public void onAnimationRepeat(Animator animation) {
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		// Without a registered callback, the animation end changes nothing, not even the dark
		// view.
		if (activity.animCallback != null) {
			activity.showDarkView();
			activity.animCallback.onAnimationEnd(activity.overlayView, startColor, endColor);
		}
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {
	}

}
