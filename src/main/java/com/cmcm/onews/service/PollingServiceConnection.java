/*
 * ServiceConnection that, on connect, stores the preload proxy in PollingService, starts it and
 * sends the current resumed count; on disconnect, it sets the proxy back to null.
 */
package com.cmcm.onews.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.cmcm.onews.playback.ResumeTracker;
import com.cmcm.onews.service.preload.PreloadBinderProxy;

class PollingServiceConnection implements ServiceConnection {

    final PollingService pollingService;

    PollingServiceConnection(PollingService service) {
        pollingService = service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // PollCheckTask and PollRequestTask read this field and do nothing while it is null or its
        // binder is dead.
        pollingService.preloadProxy = PreloadBinderProxy.asInterface(service);
        if (pollingService.preloadProxy != null
                && pollingService.preloadProxy.asBinder().isBinderAlive()) {
            try {
                // start is called before setCount. A RemoteException from either call is printed,
                // and setCount is skipped if start throws.
                pollingService.preloadProxy.start();
                pollingService.preloadProxy.setCount(ResumeTracker.getInstance().getResumedCount());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        pollingService.preloadProxy = null;
    }
}
