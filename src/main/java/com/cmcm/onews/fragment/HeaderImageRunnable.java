/*
 * Puts the default header drawable into the image view held by the owning HeaderImageListener.
 */
package com.cmcm.onews.fragment;

import com.cmcm.indianews_us.R;

class HeaderImageRunnable implements Runnable {
	final HeaderImageListener owner;

	HeaderImageRunnable(HeaderImageListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.imageView.setImageResource(R.drawable.onews__opencms_header);
	}

}
