/*
 * Click handler for SuperVideoPlayer's cover view; its empty onClick means a cover click produces
 * no action.
 */
package com.cmcm.onews.ui.video.cm;

import android.view.View;

//cover view click listener.
class PlayerClickListener implements View.OnClickListener {

    final SuperVideoPlayer player;

    PlayerClickListener(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
    }

}
