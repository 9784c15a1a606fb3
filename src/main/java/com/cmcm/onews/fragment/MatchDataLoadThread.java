/*
 * Fetches match information for the fragment's match id on its own thread and stores it on the
 * fragment. It then sends the result to the fragment's handler under the message code given at
 * creation, so it is handled on the handler's thread.
 */
package com.cmcm.onews.fragment;

import android.os.Message;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.cricket.MatchInfo;

class MatchDataLoadThread extends Thread {
	
	final NewsDirectSendingScoreFragment fragment;
	
	private int what;
	
	public MatchDataLoadThread(NewsDirectSendingScoreFragment fragment, int what) {
		this.fragment = fragment;
		this.what = what;
	}
	
	@Override
	public void run() {
		MatchInfo matchInfo = NewsSdk.INSTAMCE.getMatchInfo(this.fragment.mMatchId);
		this.fragment.mONewsMatch = matchInfo;
		Message msg = new Message();
		msg.obj = matchInfo;
		msg.what = this.what;
		this.fragment.mHandler.sendMessage(msg);
	}

}
