/*
 * On click, reports stat 20 with the news content id when news is set. It then always runs the
 * owner activity's back handling.
 */
package com.cmcm.onews.ui;

import android.view.View;

class VideoPageCommentClickListener implements View.OnClickListener {

	final NewsOnePageVideoActivity owner;

	VideoPageCommentClickListener(NewsOnePageVideoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.news != null) {
			NewsOnePageVideoActivity.reportStat(
					20, this.owner.news.getContentId());
		}
		this.owner.handleBack();
	}
}
