/*
 * Reports an action card's measured size to the model's size listener once, after layout gives the
 * view a nonzero height.
 */
package com.cmcm.onews.ui.card;

import android.view.ViewTreeObserver;

class ActionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	final ActionCardViewHolder holder;
	final ActionCardModel model;

	ActionLayoutListener(ActionCardViewHolder holder, ActionCardModel model) {
		this.holder = holder;
		this.model = model;
	}

	@Override
	public void onGlobalLayout() {
		int height = holder.itemView.getHeight();
		int width = holder.itemView.getWidth();
		// A zero height or a missing listener leaves this registered, so the next layout pass
		// tries again.
		if (height != 0 && model.sizeListener != null) {
			model.sizeListener.onSizeChanged(width, height);
			holder.itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
}
