/*
 * Opens the embedded player view for a player tapped in the fragment's left score list. The player
 * comes from preLeftScoreAdapter at the clicked position, and a null entry is ignored. The call is
 * made only when the host activity is a NewsDirectSendingActivity, so any other host gets no
 * action.
 */
package com.cmcm.onews.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.cmcm.onews.model.cricket.Player;
import com.cmcm.onews.ui.NewsDirectSendingActivity;

class SendingScoreLeftItemClickListener implements AdapterView.OnItemClickListener {
	
	final NewsDirectSendingScoreFragment fragment;
	
	SendingScoreLeftItemClickListener(NewsDirectSendingScoreFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Player player =  (Player) this.fragment.preLeftScoreAdapter.getItem(position);
		if (null == player) {
			return;
		}
		if (this.fragment.getActivity() instanceof NewsDirectSendingActivity) {
			NewsDirectSendingActivity activity = (NewsDirectSendingActivity) this.fragment.getActivity();
			activity.openEmbedPlayer(player.getId(), player.getName());

		}
	}
}
