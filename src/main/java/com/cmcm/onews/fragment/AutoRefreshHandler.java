/*
 * Handler that turns queued messages into actions on a live-blog fragment. It binds to the looper
 * of the thread that creates it. Message 0 marks the next load as automatic and starts
 * pullLoadDown, and message 1 calls hideBack(1000). The fragment is held through a WeakReference,
 * so a pending message does not keep it reachable.
 */
package com.cmcm.onews.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class AutoRefreshHandler extends Handler {
    private WeakReference fragmentRef;

    public AutoRefreshHandler(NewsLiveBlogFragment fragment) {
        this.fragmentRef = new WeakReference(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        // A message is dropped without effect when the fragment has been collected, has no
        // activity, or its activity is finishing.
        if (this.fragmentRef != null && this.fragmentRef.get() != null && ((NewsLiveBlogFragment) this.fragmentRef.get()).getActivity() != null && !((NewsLiveBlogFragment) this.fragmentRef.get()).getActivity().isFinishing()) {
            NewsLiveBlogFragment fragment = (NewsLiveBlogFragment) this.fragmentRef.get();
            switch (msg.what) {
                case 0:
                    // This flag is set before pullLoadDown so that LiveRefreshResultRunnable
                    // treats the result as an automatic refresh and skips the refresh tip.
                    fragment.mIsAutoRefresh = true;
                    fragment.pullLoadDown();
                    return;
                case 1:
                    fragment.hideBack(1000);
                    return;
                default:
                    return;
            }
        }
    }
}
