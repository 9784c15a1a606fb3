/*
 * Runnable that asks the preload proxy held by PollingService to refresh, but only while that
 * proxy is set and its binder is alive; a RemoteException is printed and not rethrown.
 */
package com.cmcm.onews.service;

import android.os.RemoteException;

class PollCheckTask implements Runnable {

    final PollingService pollingService;

    PollCheckTask(PollingService service) {
        pollingService = service;
    }

    @Override
    public void run() {
        if (pollingService.preloadProxy != null
                && pollingService.preloadProxy.asBinder().isBinderAlive()) {
            try {
                pollingService.preloadProxy.refresh();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
