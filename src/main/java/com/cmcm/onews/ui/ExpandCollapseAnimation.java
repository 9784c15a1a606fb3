/*
 * Animates a view's height linearly from a start value to an end value over the owner's
 * animationDuration. On each frame it also caps the owner's text view height, subtracting the
 * bottom margin that ExpandableTextMeasureTask measured.
 */
package com.cmcm.onews.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandCollapseAnimation extends Animation {

	final ExpandableTextView owner;
	private final View target;
	private final int startHeight;
	private final int endHeight;

	public ExpandCollapseAnimation(ExpandableTextView _owner, View view, int startHeight, int endHeight) {
		owner = _owner;
		target = view;
		this.startHeight = startHeight;
		this.endHeight = endHeight;
		setDuration(_owner.animationDuration);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Example: going from 100 to 300 at interpolatedTime 0.25 gives 100 + 200 * 0.25 = 150.
		// The text view then gets a max height of 150 minus textMarginBottom.
		int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
		owner.textView
				.setMaxHeight(newHeight - owner.textMarginBottom);
		target.getLayoutParams().height = newHeight;
		target.requestLayout();
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
