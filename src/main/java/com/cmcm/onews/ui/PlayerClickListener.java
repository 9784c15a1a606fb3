package com.cmcm.onews.ui;

/**
 * Posted after NewsListAdapter3 swaps a card in place: redraws the list once the bind pass is over.
 */
class PlayerClickListener implements Runnable {
    final NewsListAdapter3 adapter;

    PlayerClickListener(NewsListAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
