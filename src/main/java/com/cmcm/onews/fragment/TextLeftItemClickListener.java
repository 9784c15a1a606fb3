/*
 * Opens the embedded player view for a player tapped in the text fragment's left score list. A
 * null entry from preLeftScoreAdapter at that position is ignored. Only a host that is a
 * NewsDirectSendingActivity receives the player's id and name; any other host does nothing.
 */
package com.cmcm.onews.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.cmcm.onews.model.cricket.Player;
import com.cmcm.onews.ui.NewsDirectSendingActivity;

class TextLeftItemClickListener implements AdapterView.OnItemClickListener {
	
	final NewsDirectSendingTextFragment fragment;
	
	TextLeftItemClickListener(NewsDirectSendingTextFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	
        Player player =  (Player) this.fragment.preLeftScoreAdapter.getItem(position);
        if(null == player) {
            return;
        } else {
            if (this.fragment.getActivity() instanceof NewsDirectSendingActivity) {
                NewsDirectSendingActivity activity = (NewsDirectSendingActivity) this.fragment.getActivity();
                activity.openEmbedPlayer(player.getId(), player.getName());

            }
        }
    }
}
