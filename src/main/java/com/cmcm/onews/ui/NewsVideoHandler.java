package com.cmcm.onews.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class NewsVideoHandler extends Handler {

    private WeakReference activityRef;
    
    public NewsVideoHandler(NewsVideoActivity param) {
        activityRef = new WeakReference(param);
    }

    

    @Override
    public void handleMessage(Message msg) {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        NewsVideoActivity param = (NewsVideoActivity) activityRef.get();
        if (param == null) {
            return;
        }
        Bundle data = msg.getData();
        switch (msg.what) {
            case 1000:
            	param.reloadAd();
                break;
            case 1001:
            	param.initJsonData(data.getString("key_json_data"));
            	break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
