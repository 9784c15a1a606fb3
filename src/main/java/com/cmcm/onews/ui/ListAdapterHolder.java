package com.cmcm.onews.ui;

// Volley listener type with no callbacks of its own.
class ListAdapterHolder implements com.android.volley.toolbox.w {

	/**
	 * Keeps the owning adapter and adds nothing else.
	 */
	final NewsListAdapter3 owner;
	
	ListAdapterHolder(NewsListAdapter3 adapter) {
		owner = adapter;
	}
}
