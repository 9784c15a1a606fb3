/*
 * Click handler that calls the web view detail activity's goBack method.
 */
package com.cmcm.onews.ui;

import android.view.View;

class NewsWebViewDetailBackListener implements View.OnClickListener {

	final NewsWebViewDetailActivity activity;

	NewsWebViewDetailBackListener(NewsWebViewDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
