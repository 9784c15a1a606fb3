/*
 * Text watcher that keeps the owner activity's send button in step with the comment box: after
 * each edit the button is enabled exactly when the box holds at least one character.
 */
package com.cmcm.onews.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/** Watches the comment input: send is enabled only while there is text. */
class RelatedNewsTask implements TextWatcher {
	final NewsOnePageVideoActivity owner;

	RelatedNewsTask(NewsOnePageVideoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only a zero-length text counts as empty, so a box holding just spaces still enables
		// send.
		this.owner.sendButton.setEnabled(!TextUtils.isEmpty(s.toString()));
	}
}
