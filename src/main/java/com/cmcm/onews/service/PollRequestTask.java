package com.cmcm.onews.service;

import android.os.RemoteException;

/**
 * Forwards one poll type to the preload proxy. It does nothing if the proxy is null or its binder
 * is dead.
 */
class PollRequestTask implements Runnable {

    final PollingService pollingService;
    final int pollType;

    PollRequestTask(PollingService service, int type) {
        pollingService = service;
        pollType = type;
    }

    @Override
    public void run() {
        if (pollingService.preloadProxy != null
                && pollingService.preloadProxy.asBinder().isBinderAlive()) {
            try {
                pollingService.preloadProxy.setCount(pollType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
