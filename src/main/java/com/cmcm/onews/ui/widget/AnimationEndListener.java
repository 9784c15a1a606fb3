/*
 * Passes an animator's end event to NewsElephantView by calling showLanguages on the owning view.
 * The start, cancel and repeat callbacks do nothing.
 */
package com.cmcm.onews.ui.widget;

import android.animation.Animator;

class AnimationEndListener implements Animator.AnimatorListener {
	final NewsElephantView owner;

	AnimationEndListener(NewsElephantView owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		owner.showLanguages();
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
