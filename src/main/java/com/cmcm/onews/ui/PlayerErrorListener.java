package com.cmcm.onews.ui;

import com.cmcm.onews.report.ReportCounter;

/**
 * Reports, off the UI thread, how many tracked cards NewsListAdapter3 had bound.
 */
class PlayerErrorListener implements Runnable {
    final NewsListAdapter3 adapter;
    final int size;

    PlayerErrorListener(NewsListAdapter3 adapter, int size) {
        this.adapter = adapter;
        this.size = size;
    }

    @Override
    public void run() {
        new ReportCounter().setCount(size).report();
    }
}
