/*
 * Turns layout passes into keyboard show and hide events for the detail activity. keyboardShown
 * holds the last seen state, so each callback fires only when that state changes.
 */
package com.cmcm.onews.ui;

import android.view.ViewTreeObserver;

class DetailLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {

	final NewsWebViewDetailActivity activity;
	
	DetailLayoutListener2(NewsWebViewDetailActivity act) {
		activity = act;
	}

	@Override public void onGlobalLayout() {
		if (activity.isKeyboardVisible()) {
			if (!activity.keyboardShown) {
				activity.onKeyboardShown();
			}
			activity.keyboardShown = true;
		} else {
			if (activity.keyboardShown) {
				activity.onKeyboardHidden();
			}
			activity.keyboardShown = false;
		}
	}
}
