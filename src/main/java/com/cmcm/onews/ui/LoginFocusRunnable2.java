/*
 * Moves focus to the owner activity's comment input and opens the keyboard, reaching the activity
 * through the receiver.
 */
package com.cmcm.onews.ui;

class LoginFocusRunnable2 implements Runnable {

	final LoginResultReceiver2 owner;

	LoginFocusRunnable2(LoginResultReceiver2 receiver) {
		owner = receiver;
	}

	@Override
	public void run() {
		this.owner.owner.commentInput.requestFocus();
		this.owner.owner.showKeyboard();
	}
}
