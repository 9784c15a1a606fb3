/*
 * On click, shares to the type of the first share item through accessShareTo, passing false and 2.
 * This happens only when the fragment is ready and at least one share item exists.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.model.ShareItem;

class VideoPageRelatedClickListener implements View.OnClickListener {

	final NewsOnePageVideoActivity owner;

	VideoPageRelatedClickListener(NewsOnePageVideoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.isFragmentReady()
				&& this.owner.shareItems != null
				&& this.owner.shareItems.size() > 0) {
			NewsOnePageVideoActivity.accessShareTo(this.owner,
					((ShareItem) this.owner.shareItems
							.get(0)).type, false, 2);
		}
	}
}
