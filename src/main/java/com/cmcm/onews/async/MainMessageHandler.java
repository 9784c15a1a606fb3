/*
 * Main-looper handler that dispatches task messages: code 1 calls finish with the single result,
 * code 2 passes all values to onProgressUpdate, and other codes are ignored.
 */
package com.cmcm.onews.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainMessageHandler extends Handler {
	public MainMessageHandler(Looper looper) {
		super(looper);
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		TaskMessage taskMessage = (TaskMessage) msg.obj;
		switch (msg.what) {
		case 1:
			taskMessage.task.finish(taskMessage.params[0]);
			break;
		case 2:
			taskMessage.task.onProgressUpdate(taskMessage.params);
			break;
		}
	}
}
