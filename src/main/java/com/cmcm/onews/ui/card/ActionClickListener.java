/*
 * Forwards clicks on an action card's clickable layout to the model's click listener, read at
 * click time, and ignores them while it is null.
 */
package com.cmcm.onews.ui.card;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final ActionCardViewHolder holder;
	final ActionCardModel model;

	ActionClickListener(ActionCardViewHolder holder, ActionCardModel model) {
		this.holder = holder;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		if (model.clickListener != null) {
			model.clickListener.onClick(v);
		}
	}
}
