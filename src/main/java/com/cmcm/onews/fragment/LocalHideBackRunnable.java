/*
 * Runnable that calls hideBack(1000) on the local news fragment, skipped once the fragment reports
 * isFinish.
 */
package com.cmcm.onews.fragment;

class LocalHideBackRunnable implements Runnable {
    final NewsLocalListFragment fragment;

    LocalHideBackRunnable(NewsLocalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!this.fragment.isFinish()) {
            this.fragment.hideBack(1000);
        }
    }
}
