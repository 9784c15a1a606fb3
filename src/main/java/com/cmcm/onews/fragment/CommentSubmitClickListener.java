/*
 * Submits the typed comment, then clears the input box and hides the input.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class CommentSubmitClickListener implements View.OnClickListener {
    final NewsDirectCommentsFragment fragment;

    public void onClick(View view) {
        // The text is trimmed first; an empty string is still passed to addComment.
        fragment.addComment(fragment.inputCommentDefEdit.getText().toString().trim());
        fragment.inputCommentDefEdit.setText("");
        fragment.hideInput();
    }

    CommentSubmitClickListener(NewsDirectCommentsFragment newsdirectcommentsfragment) {
        fragment = newsdirectcommentsfragment;
    }
}
