/*
 * Opens the embedded player view for a player tapped in the text fragment's right score list. A
 * null entry from preRightScoreAdapter is ignored, and only a NewsDirectSendingActivity host
 * receives the player's id and name.
 */
package com.cmcm.onews.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.cmcm.onews.model.cricket.Player;
import com.cmcm.onews.ui.NewsDirectSendingActivity;

class TextRightItemClickListener implements AdapterView.OnItemClickListener {
	
	final NewsDirectSendingTextFragment fragment;
	
	TextRightItemClickListener(NewsDirectSendingTextFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		Player player =  (Player) this.fragment.preRightScoreAdapter.getItem(position);
		if (null == player) {
			return;
		}
		if (this.fragment.getActivity() instanceof NewsDirectSendingActivity) {
			NewsDirectSendingActivity activity = (NewsDirectSendingActivity) this.fragment.getActivity();
			activity.openEmbedPlayer(player.getId(), player.getName());
		}

	}
}
