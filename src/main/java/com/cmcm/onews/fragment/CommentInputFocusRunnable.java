package com.cmcm.onews.fragment;

/**
 * Focuses the comment input first, so the keyboard opened next types into it.
 */
class CommentInputFocusRunnable implements Runnable {

    final LoginResultReceiver fragment;

    CommentInputFocusRunnable(LoginResultReceiver fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.fragment.inputCommentDefEdit.requestFocus();
        this.fragment.fragment.showKeyBoard();
    }

}
