/*
 * Push listener that, for any incoming push message, logs its arrival and triggers a
 * DeepCloudConfig update; the message contents are ignored.
 */
package com.cmcm.onews.util;

import android.util.Log;

import com.ijinshan.cloudconfig.deepcloudconfig.DeepCloudConfig;

import org.json.JSONObject;

class PushMessageListener implements com.cmcm.onews.util.push.PushListener {

    final PushRegistrar manager;

    PushMessageListener(PushRegistrar manager) {
        this.manager = manager;
    }

    @Override
    public void onPushMessage(JSONObject msgObject) {
        Log.e("PushMessage", "通过push的消息来了");
        DeepCloudConfig.getInstance().update();
    }
}
