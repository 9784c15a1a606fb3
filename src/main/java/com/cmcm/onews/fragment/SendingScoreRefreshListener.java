/*
 * Connects pull-to-refresh to the score fragment: a completed pull calls pullDownData, while pull
 * start and pull end need no action here.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.pulltorefresh.PullToRefreshListener;

class SendingScoreRefreshListener implements PullToRefreshListener {

		final NewsDirectSendingScoreFragment fragment;

		SendingScoreRefreshListener(NewsDirectSendingScoreFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onRefresh() {
			this.fragment.pullDownData();
		}

		@Override
		public void onPullStart() {

		}

		@Override
		public void onPullEnd() {

		}
	}
