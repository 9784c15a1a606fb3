/*
 * Click handler that passes the clicked view on to the detail activity's shared click handling.
 */
package com.cmcm.onews.ui;

import android.view.View;

class NewsWebViewDetailClickListener implements View.OnClickListener {

	final NewsWebViewDetailActivity activity;

	NewsWebViewDetailClickListener(NewsWebViewDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.handleClick(v);
	}
}
