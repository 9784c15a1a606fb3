/*
 * Turns WebViewBrowser's keyboard state into edge events on each global layout pass.
 * onKeyboardOpened or onKeyboardClosed fires only when isKeyboardOpen differs from the stored
 * keyboardShown flag, and the flag is then updated.
 */
package com.cmcm.onews.ad;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	KeyboardLayoutListener(WebViewBrowser b) {
		browser = b;
	}

	public void onGlobalLayout() {
		if (browser.isKeyboardOpen()) {
			if (!browser.keyboardShown)
				browser.onKeyboardOpened();
			browser.keyboardShown = true;
		} else {
			if (browser.keyboardShown)
				browser.onKeyboardClosed();
			browser.keyboardShown = false;
		}
	}

	final WebViewBrowser browser;
}
