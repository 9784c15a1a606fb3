/*
 * Click listener that ends the login screen through finishLogin on any tap.
 */
package com.cmcm.onews.ui;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

	final NewsWebViewLoginActivity activity;
	
	LoginClickListener(NewsWebViewLoginActivity act) {
		activity = act;
	}
	
	@Override public void onClick(View v) {
		activity.finishLogin();
	}
}
