package com.cmcm.onews.ui.video.cm;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the video shows or hides the controller.
 */
class PlayerTouchListener implements View.OnTouchListener {
    final SuperVideoPlayer player;

    PlayerTouchListener(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            player.toggleControls();
        }
        return true;
    }
}
