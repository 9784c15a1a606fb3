package com.cmcm.remoteconfig;

/**
 * Wraps PushMessageDispatcher.dispatchPushMessages in a Runnable so it can be posted to the
 * background thread.
 */
class PushDispatchRunnable implements Runnable {

    final PushMessageDispatcher dispatcher;

    PushDispatchRunnable(PushMessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        dispatcher.dispatchPushMessages();
    }
}
