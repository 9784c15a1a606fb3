/*
 * Fetches the live text for the fragment's match id and posts it to the fragment's handler as code
 * 1, where VedioFragmentHandler passes it to updateProLiveView.
 */
package com.cmcm.onews.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.cricket.ContentPair;

class VedioMatchRunnable implements Runnable {
	
	final NewsDirectSendingVedioFragment fragment;
	
	VedioMatchRunnable(NewsDirectSendingVedioFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public void run() {
        // An empty or null match id means nothing is fetched or sent.
        if (!TextUtils.isEmpty(this.fragment.mMatchId)) {
            ContentPair contentPair = NewsSdk.INSTAMCE.getLiveText(this.fragment.mMatchId);
            Message message = Message.obtain();
            message.what = 1;
            message.obj = contentPair;
            this.fragment.mHandler.sendMessage(message);
        }
    }
}
