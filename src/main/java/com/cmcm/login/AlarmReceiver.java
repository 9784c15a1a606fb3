/*
 * Receives alarm broadcasts: the login-data update action is only logged through LoginManager, and
 * the upload action runs checkLogin three seconds later.
 */
package com.cmcm.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.cmcm.onews.AppContext;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			if ("com.cleanmaster.service.ALARM_UPDATE_LOGIN_DATA".equalsIgnoreCase(intent.getAction())) {
				LoginManager.getInstance().log("onReceive\tcom.cleanmaster.service.ALARM_UPDATE_LOGIN_DATA");
			} else if ("com.cleanmaster.service.ALARM_UPLOAD_LOGIN_DATA".equalsIgnoreCase(action)) {
				// The Handler is built on the application context's main looper, so the delayed
				// check runs on the UI thread after onReceive has already returned.
				new Handler(AppContext.getContext().getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						checkLogin();
					}
				}, 3000);
			}
		}
	}

	final void checkLogin() {
		// The login state is queried, but no action is taken on it.
		if (LoginManager.getInstance().isLoggedIn()) {
		}
	}
}
