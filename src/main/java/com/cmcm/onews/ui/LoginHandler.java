/*
 * Handler bound to a given looper. Message 0 hides the login activity's loading view, and any
 * other message code is ignored.
 */
package com.cmcm.onews.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

class LoginHandler extends Handler {

	final NewsWebViewLoginActivity activity;
	
	LoginHandler(NewsWebViewLoginActivity act, Looper looper) {
		super(looper);
		activity = act;
	}
	
	@Override public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.loadingView.setVisibility(View.GONE);
			break;
		}
	}
}
