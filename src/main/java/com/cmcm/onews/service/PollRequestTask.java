package com.cmcm.onews.service;

import android.os.RemoteException;

/**
 * Forwards the count of screens in front to the preload proxy. It does nothing if the proxy is
 * null or its binder is dead.
 */
class PollRequestTask implements Runnable {

    final PollingService pollingService;
    final int count;

    PollRequestTask(PollingService service, int count) {
        pollingService = service;
        this.count = count;
    }

    @Override
    public void run() {
        if (pollingService.preloadProxy != null
                && pollingService.preloadProxy.asBinder().isBinderAlive()) {
            try {
                pollingService.preloadProxy.setCount(count);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
