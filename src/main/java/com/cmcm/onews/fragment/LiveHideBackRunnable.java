/*
 * Runnable that calls hideBack(1000) on the live-blog fragment, doing nothing once isFinish
 * reports true.
 */
package com.cmcm.onews.fragment;

class LiveHideBackRunnable implements Runnable {
    final NewsLiveBlogFragment fragment;

    LiveHideBackRunnable(NewsLiveBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!this.fragment.isFinish()) {
            this.fragment.hideBack(1000);
        }
    }
}
