/*
 * Delivers a loader error code on the UI thread. It reads the listener only at run time, so
 * nothing is called if the listener was cleared.
 */
package com.cmcm.picks;

class LoaderFailTask implements Runnable {
    final NativeAdLoader loader;

    final int errorCode;

    LoaderFailTask(NativeAdLoader loader, int errorCode) {
        this.loader = loader;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (loader.listener != null) {
            loader.listener.onFailed(errorCode);
        }
    }
}
