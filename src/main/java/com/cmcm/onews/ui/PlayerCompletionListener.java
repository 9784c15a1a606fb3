/*
 * A Runnable that calls NewsListAdapter3.checkRefresh on the adapter it was built with.
 */
package com.cmcm.onews.ui;

/**
 * Runs NewsListAdapter3.checkRefresh off the UI thread.
 */
class PlayerCompletionListener implements Runnable {
    final NewsListAdapter3 adapter;

    PlayerCompletionListener(NewsListAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.checkRefresh();
    }
}
