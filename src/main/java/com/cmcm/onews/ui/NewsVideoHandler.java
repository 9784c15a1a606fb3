/*
 * Handler for the video activity that reaches it only through a weak reference. It sends message
 * 1000 to reloadAd and passes the bundled JSON string of the init-JSON message to initJsonData;
 * other messages are ignored.
 */
package com.cmcm.onews.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cmcm.onews.ui.webView.JSInterface;

import java.lang.ref.WeakReference;

class NewsVideoHandler extends Handler {

    /**
     * The weak reference lets the activity be collected while messages are still queued; such
     * messages then return early.
     */
    private WeakReference activityRef;
    
    public NewsVideoHandler(NewsVideoActivity activity) {
        activityRef = new WeakReference(activity);
    }

    

    @Override
    public void handleMessage(Message msg) {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        NewsVideoActivity activity = (NewsVideoActivity) activityRef.get();
        if (activity == null) {
            return;
        }
        Bundle data = msg.getData();
        switch (msg.what) {
            case 1000:
            	activity.reloadAd();
                break;
            case JSInterface.MESSAGE_INIT_JSON_DATA:
            	activity.initJsonData(data.getString(JSInterface.KEY_JSON_DATA));
            	break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
