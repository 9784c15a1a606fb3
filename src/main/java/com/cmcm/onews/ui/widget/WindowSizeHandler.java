/*
 * Handles the message that DialogHelper.limitWindowHeight queues, resizing the dialog window to
 * fit its content under the height cap in arg1.
 */
package com.cmcm.onews.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.cmcm.indianews_us.R;

class WindowSizeHandler extends MessageHandler {
	final DialogHelper owner;

	WindowSizeHandler(DialogHelper owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		Dialog dialog = (Dialog) owner.dialog;
		// Does nothing when the dialog has closed, no window was sent or the Activity is
		// finishing.
		if (dialog != null && dialog.isShowing() && msg.obj != null) {
			if (((Activity) owner.context).isFinishing()) {
				return;
			}

			Window window = (Window) msg.obj;
			View content = window.findViewById(R.id.dialogContent);
			if (content != null) {
				// For example, with a cap of 1536, content 1700 high is clamped to 1536, while
				// content 900 high gets its measured height; the width follows the content.
				if (content.getHeight() > msg.arg1) {

					window.setLayout(content.getWidth(), msg.arg1);
				} else {
					window.setLayout(content.getWidth(),
							content.getMeasuredHeight());
				}
			}
		}
	}
}
