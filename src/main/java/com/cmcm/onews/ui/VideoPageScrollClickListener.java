/*
 * With no comments yet, a click starts writing one: it starts login if the user is logged out, and
 * otherwise focuses the input and opens the keyboard. With comments, the fragment scrolls to them.
 * Nothing happens while the fragment is null.
 */
package com.cmcm.onews.ui;

import android.view.View;

class VideoPageScrollClickListener implements View.OnClickListener {

	final NewsOnePageVideoActivity owner;

	VideoPageScrollClickListener(NewsOnePageVideoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.fragment != null) {
			if (this.owner.commentCountValue == 0) {
				if (!this.owner.config.isLoggedIn()) {
					NewsOnePageVideoActivity.accessStartLogin(this.owner, true);
					return;
				}
				this.owner.commentInput.requestFocus();
				this.owner.showKeyboard();
				return;
			}
			this.owner.fragment.scrollToComment();
		}
	}
}
