/*
 * Handler tied to the Looper of the thread that constructs it.
 */
package com.cmcm.onews.ui.widget;

import android.os.Handler;

class MessageHandler extends Handler {
	MessageHandler() {
		super();
	}
}
