/*
 * Any click on the attached view reloads the open CMS fragment through its refresh method.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
	final NewsOpenCmsFragment fragment;

	RefreshClickListener2(NewsOpenCmsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.refresh();
	}

}
