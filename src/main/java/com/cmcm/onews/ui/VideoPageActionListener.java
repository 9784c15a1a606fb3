/*
 * On click, sends an action report with code 4 for the owner's news content id. It then opens the
 * share menu unless the SDK has sharing disabled; the report goes out in either case.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.report.ActionReport;
import com.cmcm.onews.common.NewsSdk;

class VideoPageActionListener implements View.OnClickListener {

	final NewsOnePageVideoActivity owner;

	VideoPageActionListener(NewsOnePageVideoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		new ActionReport().contentId(this.owner.news.getContentId())
				.action(4).send();
		if (!NewsSdk.INSTAMCE.isShareDisabled()) {
			this.owner.showShareMenu();
		}
	}
}
