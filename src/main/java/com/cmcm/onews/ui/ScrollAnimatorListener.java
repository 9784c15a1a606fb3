/*
 * When a ScrollFrameLayout animation ends, this moves the first child back so its top is 0, then
 * reports the layout's scroll offset to its callback.
 */
package com.cmcm.onews.ui;

import android.animation.Animator;

class ScrollAnimatorListener implements Animator.AnimatorListener {

	final ScrollFrameLayout layout;
	
	ScrollAnimatorListener(ScrollFrameLayout lay) {
		layout = lay;
	}
	
	@Override
	public void onAnimationStart(Animator animation) {
	}
	
	@Override
	public void onAnimationRepeat(Animator animation) {
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		// Offsetting by the negative top lands the child at exactly 0; for example, top 120 gives
		// an offset of -120.
		layout.getChildAt(0).offsetTopAndBottom(- layout.getChildAt(0).getTop());
		if (layout.scrollCallback != null) {
			layout.scrollCallback.onScrollOffset(layout.scrollOffset);
		}
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {
	}
}
