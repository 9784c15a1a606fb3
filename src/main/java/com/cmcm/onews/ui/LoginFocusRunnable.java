/*
 * Puts focus on the live blog's comment box and shows the keyboard, reaching the activity through
 * its receiver.
 */
package com.cmcm.onews.ui;

class LoginFocusRunnable implements Runnable {
    final LoginResultReceiver receiver;

    LoginFocusRunnable(LoginResultReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.activity.commentEditText.requestFocus();
        receiver.activity.showKeyboard();
    }
}
