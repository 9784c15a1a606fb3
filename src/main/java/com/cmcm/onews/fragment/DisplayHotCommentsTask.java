package com.cmcm.onews.fragment;

import java.util.List;

/**
 * Posted to the fragment's handler by LoadHotCommentsTask. It hands the non-empty hot comment list
 * to displayHotComments.
 */
class DisplayHotCommentsTask implements Runnable{
	final LoadHotCommentsTask parent;
	final List comments;
	
	DisplayHotCommentsTask(LoadHotCommentsTask parent, List comments) {
		this.parent = parent;
		this.comments = comments;
	}

	@Override
	public void run(){
		parent.fragment.displayHotComments(comments);
	}
}
