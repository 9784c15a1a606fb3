package com.cmcm.onews.service;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the app's background news service (service.preload.PermanentService, which checks the
 * language and preloads news in the ":service" process).
 */
public class ONewsService {
    static final String SERVICE = "com.cmcm.onews.service.preload.PermanentService";

    public static void start(Context context) {
        context.startService(new Intent().setClassName(context, SERVICE));
    }
}
