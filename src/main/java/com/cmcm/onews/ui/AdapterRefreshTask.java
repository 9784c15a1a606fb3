/*
 * Throttled adapter refresh. Positions are recomputed first, so notifyDataSetChanged rebinds
 * against current positions.
 */
package com.cmcm.onews.ui;

class AdapterRefreshTask extends RefreshThrottle {

	final NewsListAdapter3 owner;
	
	AdapterRefreshTask(NewsListAdapter3 adapter) {
		owner = adapter;
	}
	@Override
	protected void onRefresh() {
		owner.updatePositions();
		owner.notifyDataSetChanged();
	}

}
