package com.cmcm.onews.util.push;

import android.app.IntentService;
import android.content.Intent;

import com.cmcm.onews.common.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives a push message (extra "msg", its JSON text) and hands it to the PushClient's listeners.
 */
public class HandlePushIntentService extends IntentService {
    public HandlePushIntentService() {
        super("HandlePushIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String msg = intent != null ? intent.getStringExtra("msg") : null;
        if (msg == null) {
            return;
        }
        try {
            PushClient.getInstance().onMessage(new JSONObject(msg));
        } catch (JSONException e) {
            Logger.log("push", "bad message " + msg);
        }
    }
}
