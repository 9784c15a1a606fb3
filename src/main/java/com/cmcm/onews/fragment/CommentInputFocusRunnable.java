/*
 * Through the receiver's fragment, gives the default comment input focus and then shows the soft
 * keyboard, in that order.
 */
package com.cmcm.onews.fragment;

class CommentInputFocusRunnable implements Runnable {

    final LoginResultReceiver receiver;

    CommentInputFocusRunnable(LoginResultReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        this.receiver.fragment.inputCommentDefEdit.requestFocus();
        this.receiver.fragment.showKeyBoard();
    }

}
