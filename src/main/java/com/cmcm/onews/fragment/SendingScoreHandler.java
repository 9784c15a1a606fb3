/*
 * Drives the score fragment's refresh cycle and match-data callbacks from messages. Code 2
 * requests data and reposts itself to the fragment's handler after 5000 ms, so refreshes repeat
 * every five seconds until code 1 removes the pending code-2 messages. Code 3 finishes the
 * countdown once the current time reaches mStartTime, and otherwise updates the countdown text.
 * Codes 4 to 7 pass the message's MatchInfo to the matching fragment step.
 */
package com.cmcm.onews.fragment;

import android.os.Handler;
import android.os.Message;

import com.cmcm.onews.model.cricket.MatchInfo;

class SendingScoreHandler extends Handler {
	
	final NewsDirectSendingScoreFragment fragment;
	
	SendingScoreHandler(NewsDirectSendingScoreFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		MatchInfo matchInfo = (MatchInfo) msg.obj;
		switch (msg.what) {
		case 1:// 取消刷新工作
			this.fragment.logger("cancel refresh...");
			this.fragment.mHandler.removeMessages(2);
			break;
		case 2:// 刷新数据
			this.fragment.logger("refresh data...");
			this.fragment.startRequestData();
			this.fragment.mHandler.sendEmptyMessageDelayed(2, 5000);
			break;
		case 3:// 倒计时
			if (System.currentTimeMillis() >= this.fragment.mStartTime) {
				this.fragment.finishCountDown();
			} else {
				this.fragment.setCounDownTv();
			}
			break;
		case 4:// 第一次请求数据回调完成
			this.fragment.finishGetFirstData(matchInfo);
			break;
		case 5:// 刷新工作完成
			this.fragment.finishRefreshWork(matchInfo);
			break;
		case 6:// 选手信息请求完成
			this.fragment.finishGetPlayerInfo(matchInfo);
			break;
		case 7:// 下拉刷新回调完成
			this.fragment.finishPullDownWork(matchInfo);
			break;
		default:
			break;
		}
		
	}

}
