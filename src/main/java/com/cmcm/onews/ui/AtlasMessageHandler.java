package com.cmcm.onews.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cmcm.onews.ui.webView.JSInterface;

/**
 * 1000: try again to get a prepared web view; 1001: the template's image data (JS setAltasData);
 * 1002: the data is parsed, show the pages; 1011: the detail load failed.
 */
class AtlasMessageHandler extends Handler {
	final NewsSdkAltasActivity activity;

	AtlasMessageHandler(NewsSdkAltasActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
			case 1000:
				activity.showWebPage();
				break;
			case JSInterface.MESSAGE_INIT_JSON_DATA:
				if (msg.getData() != null) {
					activity.parseContent(msg.getData().getString(JSInterface.KEY_JSON_DATA));
				}
				break;
			case 1002:
			case 1011:
				// without images this shows the empty view
				activity.refreshPager();
				break;
		}
	}
}
