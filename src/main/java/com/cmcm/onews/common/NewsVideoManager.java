package com.cmcm.onews.common;

import android.content.Context;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.request.RequestCallback;

/**
 * The configurator the app hands to NewsSdk.setConfigurator: it turns request outcomes into
 * reports and opens what the SDK cannot open itself.
 */
public abstract class NewsVideoManager {
    protected Context context;
    private RequestCallback requestCallback;

    public void init(Context context) {
        this.context = context;
    }

    /** The request callback, made once by createHttpTask(). */
    public RequestCallback getRequestCallback() {
        if (requestCallback == null) {
            requestCallback = createHttpTask();
        }
        return requestCallback;
    }

    public void reportFailure(String url, int elapsedMs, String message, String network) {
        reportEventWithExtra(url, elapsedMs, message, network);
    }

    public void reportSuccess(String url, int elapsedMs, String network) {
        reportEvent(url, elapsedMs, network);
    }

    public abstract RequestCallback createHttpTask();

    public abstract void reportEvent(String name, int code, String msg);

    public abstract void reportEventWithExtra(String url, int code, String message, String extra);

    public abstract void reportAdAction(int scenario, int position);

    public abstract void openAlbum(Context context, ONewsScenario scenario, String key);

    public abstract void startServiceTask(String text);
}
