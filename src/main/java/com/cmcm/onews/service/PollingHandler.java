/*
 * Handler that runs PollingService work on the given looper: message 0 is a poll tick, message 1
 * carries an Intent for handleIntent, and other codes are ignored.
 */
package com.cmcm.onews.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class PollingHandler extends Handler {
    final PollingService pollingService;

    public PollingHandler(PollingService service, Looper looper) {
        super(looper);
        pollingService = service;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 0:
                // While the service is paused, a tick does nothing and leaves pollCount and
                // lastPollTime unchanged.
                if (!pollingService.isPaused()) {
                    int type = message.arg1;

                    if (type < 0) {

                        // A negative type only schedules the next poll. pollCount is incremented
                        // before it is passed, so the first tick passes 1, and lastPollTime still
                        // holds the previous tick's time.
                        pollingService.schedulePoll(type, ++pollingService.pollCount, pollingService.lastPollTime);

                    } else {

                        pollingService.schedulePoll(type, ++pollingService.pollCount, pollingService.lastPollTime);

                        pollingService.startPoll(type);

                    }
                    pollingService.lastPollTime = System.currentTimeMillis();
                }

                break;

            case 1:
                Intent intent = (Intent) message.obj;
                pollingService.handleIntent(intent);
                break;
        }
    }
}
