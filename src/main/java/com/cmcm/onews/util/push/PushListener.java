package com.cmcm.onews.util.push;

import org.json.JSONObject;

/**
 * Hears each push message that reaches the app.
 */
public interface PushListener {
    void onPushMessage(JSONObject msgObject);
}
