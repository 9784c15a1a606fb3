/*
 * Turns global layout passes into keyboard shown and hidden events. The owner's keyboardShown flag
 * holds the last state, so onInputShown and onInputHidden fire only when that state changes, not
 * on every layout.
 */
package com.cmcm.onews.ui;

import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final NewsOnePageVideoActivity owner;

	KeyboardVisibilityListener(NewsOnePageVideoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onGlobalLayout() {
		if (this.owner.isKeyboardVisible()) {
			if (!this.owner.keyboardShown) {
				this.owner.onInputShown();
			}
			this.owner.keyboardShown = true;
			return;
		}
		if (this.owner.keyboardShown) {
			this.owner.onInputHidden();
		}
		this.owner.keyboardShown = false;
	}
}
