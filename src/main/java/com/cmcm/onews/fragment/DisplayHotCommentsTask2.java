/*
 * Posted by LoadHotCommentsTask2 to the fragment's handler, so the non-empty hot comment list it
 * fetched reaches displayHotComments on that handler's thread.
 */
package com.cmcm.onews.fragment;

import java.util.List;

class DisplayHotCommentsTask2 implements Runnable {
	final LoadHotCommentsTask2 loader;
	final List comments;
    DisplayHotCommentsTask2(LoadHotCommentsTask2 loader, List comments){
    	this.loader = loader;
    	this.comments = comments;
	}
	@Override
	public void run() {
		loader.fragment.displayHotComments(this.comments);
	}

}
