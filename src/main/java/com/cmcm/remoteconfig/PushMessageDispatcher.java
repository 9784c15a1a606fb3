package com.cmcm.remoteconfig;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.push.HandlePushIntentService;
import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigStore;
import com.ijinshan.cloudconfig.deepcloudconfig.ConfigInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns push messages stored in cloud config into service starts. The register method posts a
 * dispatch to the background thread. That dispatch reads the "gcm_rcmd_cfg" config entries and
 * keeps the non-empty "content" field of each entry whose value parses as JSON. It then starts
 * HandlePushIntentService once per message, with the message as the "msg" extra. One lazily
 * created instance holds the application context used for all of this.
 */
public class PushMessageDispatcher {

    private static PushMessageDispatcher instance = null;

    private final Context context;

    private final Runnable pushRunnable = new PushDispatchRunnable(this);

    private PushMessageDispatcher(Context context) {
        // Keeps the application context rather than the caller's context, so the long-lived
        // singleton does not hold on to an activity.
        this.context = (context == null ? null : context.getApplicationContext());
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static synchronized PushMessageDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new PushMessageDispatcher(context);
        }
        return instance;
    }

    private ArrayList loadPushMessages() {
        List<ConfigInfo> configs  = CloudConfigStore.getInstance().getConfigs(7, "gcm_rcmd_cfg");
        ArrayList messages = new ArrayList();
        if (configs != null && !configs.isEmpty()) {
            for (ConfigInfo info : configs) {
                JSONObject json = null;
                String value = info.getValue();
                if (!TextUtils.isEmpty(value)) {
                    try {
                        // An entry that is not valid JSON is skipped, and the loop goes on to the
                        // rest.
                        json = new JSONObject(value);
                    } catch (JSONException e) {
                        continue;
                    }
                    String content = json.optString("content", "");
                    if (!TextUtils.isEmpty(content)) {
                        messages.add(content);
                    }
                }
            }
        }

        return messages;
    }

    final void dispatchPushMessages() {
        ArrayList list = loadPushMessages();
        if (list != null && list.size() > 0) { // 有数据
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String message = (String) it.next();
                Intent intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setComponent(new ComponentName(context, HandlePushIntentService.class));
                // Each message gets its own explicit service start.
                intent.putExtra("msg", message);
                try {
                    // A failing start is swallowed so the remaining messages are still sent.
                    context.startService(intent);
                } catch (Exception ignored) {
                }
            }
        }
    }

    public void register() {
        // Removing before posting is meant to keep repeated register calls from queuing several
        // dispatches.
        BackgroundThread.removeCallbacks(pushRunnable);
        BackgroundThread.post(pushRunnable);
    }

}
