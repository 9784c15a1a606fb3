package com.cmcm.onews.ui;

import com.cmcm.onews.bitmapcache.ImageLoadListener;

// Image load listener with no callbacks of its own.
class ListAdapterHolder implements ImageLoadListener {

	/**
	 * Keeps the owning adapter and adds nothing else.
	 */
	final NewsListAdapter3 owner;
	
	ListAdapterHolder(NewsListAdapter3 adapter) {
		owner = adapter;
	}
}
