/*
 * Sends the trimmed comment to the fragment together with the current reply target, then clears
 * the input and hides the keyboard.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.indianews_us.R;

class VideoPageSendCommentListener implements View.OnClickListener {

	final NewsOnePageVideoActivity owner;

	VideoPageSendCommentListener(NewsOnePageVideoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String text = owner.commentInput.getText().toString()
				.trim();
		// Two characters or fewer after trimming only shows a toast, and the input keeps its text.
		// For example, "ab" is rejected and "abc" is sent.
		if (text.length() <= 2) {
			this.owner.showToast(R.string.onews_comments_content_less);
			return;
		}
		if (this.owner.fragment != null) {
			this.owner.fragment.addComment(text,
					this.owner.replyTo);
		}
		// Cleared even when the fragment is null and nothing was sent.
		this.owner.commentInput.setText("");
		this.owner.hideKeyboard();
	}
}
