/*
 * Runs after a successful login: focuses the comment input of the receiver's activity and opens
 * the soft keyboard.
 */
package com.cmcm.onews.ui;

class DetailFocusRunnable implements Runnable {
    final DetailLoginReceiver receiver;

    DetailFocusRunnable(DetailLoginReceiver loginReceiver) {
        receiver = loginReceiver;
    }

    @Override
    public void run() {
        receiver.activity.commentInput.requestFocus();
        receiver.activity.showKeyboard();
    }
}
