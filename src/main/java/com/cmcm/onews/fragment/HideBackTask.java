package com.cmcm.onews.fragment;

/**
 * Calls hideBack with 1000 ms unless the fragment is finishing.
 */
class HideBackTask implements Runnable {

    final NewsListFragment fragment;

    HideBackTask(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isFinish()) fragment.hideBack(1000L);
    }
}
