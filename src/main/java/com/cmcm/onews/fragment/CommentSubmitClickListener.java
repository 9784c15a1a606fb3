package com.cmcm.onews.fragment;

import android.view.View;

class CommentSubmitClickListener implements View.OnClickListener {
    final NewsDirectCommentsFragment fragment;

    public void onClick(View view) {
        // The text is trimmed and passed on even when empty. The field is then cleared and the
        // input hidden.
        String s = fragment.inputCommentDefEdit.getText().toString().trim();
        fragment.addComment(s);
        fragment.inputCommentDefEdit.setText("");
        fragment.hideInput();
    }

    CommentSubmitClickListener(NewsDirectCommentsFragment newsdirectcommentsfragment) {
        fragment = newsdirectcommentsfragment;
    }
}
