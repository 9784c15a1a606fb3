/*
 * Runnable that calls checkLogin on the given receiver every time it runs.
 */
package com.cmcm.login;

class AlarmReceiverRunnable implements Runnable {

    final AlarmReceiver receiver;

    AlarmReceiverRunnable(AlarmReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.checkLogin();
    }

}
