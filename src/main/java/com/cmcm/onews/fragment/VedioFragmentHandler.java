/*
 * Runs the video fragment's UI updates on the handler's thread. It holds the fragment weakly and
 * drops messages once the fragment is collected or has no activity. Code 0 adds the WebView, and
 * code 1 updates the live view with the ContentPair carried in the message, as sent by
 * VedioMatchRunnable.
 */
package com.cmcm.onews.fragment;

import android.os.Handler;
import android.os.Message;

import com.cmcm.onews.model.cricket.ContentPair;

import java.lang.ref.WeakReference;

class VedioFragmentHandler extends Handler {

    private WeakReference fragment;

    public VedioFragmentHandler(NewsDirectSendingVedioFragment fragment) {
        this.fragment = new WeakReference(fragment);
    }

    @Override
    public void handleMessage(Message message) {
        if(this.fragment == null) {
            return;
        } else {
            if(this.fragment.get() == null) {
                return;
            }
            if (((NewsDirectSendingVedioFragment)this.fragment.get()).getActivity() == null) {
                return;
            } else {
                NewsDirectSendingVedioFragment fragment = (NewsDirectSendingVedioFragment)this.fragment.get();
                switch (message.what) {
                    case 0:
                        fragment.addWebView();
                        break;
                    case 1:
                    	fragment.updateProLiveView((ContentPair) message.obj);
                        break;
                    default:
                        break;
                }
            }
        }

    }
}
