/*
 * Starts a service by passing the context and intent straight to LocalService.startService, with
 * nothing added.
 */
package com.cmcm.onews.base;

import android.content.Context;
import android.content.Intent;

import com.cmcm.onews.service.LocalService;

/**
 * Helps start service through LocalService
 */
public class ServiceStarter {
    public static void startService(Context context, Intent service) {
        LocalService.startService(context, service);
    }
}
