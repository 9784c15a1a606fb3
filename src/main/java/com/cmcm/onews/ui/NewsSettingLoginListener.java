/*
 * Dialog callbacks for the logout prompt: confirming logs out through the login service, and
 * cancelling does nothing.
 */
package com.cmcm.onews.ui;

import com.cmcm.login.LoginService;
import com.cmcm.onews.ui.widget.DialogParams;

class NewsSettingLoginListener implements DialogParams {

	final NewsSettingActivity activity;

	NewsSettingLoginListener(NewsSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onConfirm() {
		LoginService.logout();
	}

	@Override
	public void onCancel() {
	}
}
