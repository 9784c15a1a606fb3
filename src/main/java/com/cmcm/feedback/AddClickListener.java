/*
 * Forwards a tap on the add image to the owning view's callback, passing the id that view stores
 * itself.
 */
package com.cmcm.feedback;

import android.view.View;

class AddClickListener implements View.OnClickListener {
	final FeedbackAddView addView;

	AddClickListener(FeedbackAddView addView) {
		this.addView = addView;
	}

	@Override
	public void onClick(View v) {
		if (addView.callback != null) {
			addView.callback.onAddClick(addView.getId());
		}
	}

}
