/*
 * Applies each animated float as the view's top. The layout's scroll offset is reported once the
 * value reaches the target top.
 */
package com.cmcm.onews.ui;

import android.animation.ValueAnimator;
import android.view.View;

class ScrollAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final ScrollFrameLayout layout;
	final View view;
	final int targetTop;
	
	ScrollAnimatorUpdateListener(ScrollFrameLayout lay, View v, int top) {
		layout = lay;
		view = v;
		targetTop = top;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float top = (Float) animation.getAnimatedValue();
		view.setTop((int) top);
		// The float is compared exactly with the integer target, so the report fires only if an
		// update lands on that exact value.
		if (top == targetTop && layout.scrollCallback != null) {
			layout.scrollCallback.onScrollOffset(layout.scrollOffset);
		}
	}
}
