/*
 * Receiver that acts only when the intent carries a true login_result extra. Then, after a delay,
 * it focuses the comment input and shows the keyboard.
 */
package com.cmcm.onews.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginResultReceiver2 extends BroadcastReceiver {

	final NewsOnePageVideoActivity owner;

	LoginResultReceiver2(NewsOnePageVideoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null
				&& intent.getBooleanExtra("login_result", false)) {
			// Posting to the input view runs the runnable on that view's UI thread 300 ms later.
			this.owner.commentInput.postDelayed(
					new LoginFocusRunnable2(this), 300);
		}
	}
}
