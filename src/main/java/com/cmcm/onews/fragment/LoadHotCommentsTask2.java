/*
 * Fetches hot comments for the fragment's current news through NewsSdk on the thread that calls
 * run. When any arrive, it posts a DisplayHotCommentsTask2 to the fragment's handler.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.common.NewsSdk;

import java.util.List;

class LoadHotCommentsTask2 implements Runnable {
	final NewsOnePageDetailFragment fragment;
	LoadHotCommentsTask2(NewsOnePageDetailFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void run() {
		// mONews must be set, and mHandler must be set whenever the list is non-empty.
		List comments = NewsSdk.INSTAMCE.getHotComments(this.fragment.mONews.getContentId());
		if (comments != null && !comments.isEmpty()) {
			this.fragment.mHandler.post(new DisplayHotCommentsTask2(this,comments));
		}
	}

}
