/*
 * Consumes every back key event, so the overlay never handles back itself. Only the release acts:
 * it goes through the player's callback or, without one, leaves full screen on the view's context.
 * Other keys fall through.
 */
package com.cmcm.onews.ui.video.cm;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back in the full-screen overlay leaves full screen the way the full-screen button does.
 */
class KeyCatchListener implements View.OnKeyListener {
    final SuperVideoPlayer player;

    KeyCatchListener(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (player.callback != null) {
                player.callback.onStart();
            } else {
                player.releaseFullScreen(v.getContext());
            }
        }
        return true;
    }
}
