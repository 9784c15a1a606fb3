package com.cmcm.login;

/**
 * Adapts AlarmReceiver.checkLogin to Runnable so it can be posted and run later.
 */
class AlarmReceiverRunnable implements Runnable {

    final AlarmReceiver receiver;

    AlarmReceiverRunnable(AlarmReceiver r) {
        receiver = r;
    }

    @Override
    public void run() {
        receiver.checkLogin();
    }

}
