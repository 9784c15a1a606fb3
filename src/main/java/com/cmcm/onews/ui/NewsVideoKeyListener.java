/*
 * Forwards key events on the video view to the media controller, except back, escape and menu.
 * Those return false, leaving them unconsumed for normal dispatch.
 */
package com.cmcm.onews.ui;

import android.view.KeyEvent;
import android.view.View;

class NewsVideoKeyListener implements View.OnKeyListener {

	final NewsVideoActivity activity;

	NewsVideoKeyListener(NewsVideoActivity activity) {
		this.activity = activity;
	}
	@Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE || keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        } else {
             return activity.mediaController.dispatchKeyEvent(event);
        }
    }
}
