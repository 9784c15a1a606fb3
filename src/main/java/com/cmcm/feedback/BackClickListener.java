/*
 * Back-button handler that hides the soft keyboard first and then finishes the feedback activity.
 */
package com.cmcm.feedback;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final FeedBackActivity activity;
	
	BackClickListener(FeedBackActivity activity) {
		this.activity=activity;
	}
	
	@Override
    public void onClick(View v){
		activity.hideKeyboard();
		activity.finish();
	}
}
