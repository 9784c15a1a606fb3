/*
 * When the video widget reports that it is ready, the fragment adds its WebView.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.VedioCallbackListener;

class VedioCallback implements VedioCallbackListener {
	
	final NewsDirectSendingVedioFragment fragment;
	
	VedioCallback(NewsDirectSendingVedioFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public void onReady() {
        this.fragment.addWebView();
    }
}
