package com.cmcm.onews.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.cmcm.onews.service.preload.IPreloadService;
import com.cmcm.onews.util.BackgroundThread;

/**
 * Runs in the app's process, bound to PermanentService: it passes on how many screens are in
 * front (preloading waits while one is) and asks the service to check again every poll.
 */
public class PollingService extends Service {
    static final String EXTRA_COUNT = "count";
    /** Between two polls while the app runs. */
    static final long POLL_INTERVAL = 30 * 60 * 1000L;

    IPreloadService preloadProxy;
    int pollCount;
    long lastPollTime;
    private PollingHandler handler;
    private PollingServiceConnection connection;

    /** Hands the count of screens in front to the service. */
    public static void report(Context context, int resumedCount) {
        try {
            context.startService(new Intent(context, PollingService.class).putExtra(EXTRA_COUNT, resumedCount));
        } catch (IllegalStateException ignored) {
            // not allowed from the background (API 26+): the next screen in front reports again
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new PollingHandler(this, Looper.getMainLooper());
        connection = new PollingServiceConnection(this);
        bindService(new Intent().setClassName(this, ONewsService.SERVICE), connection, BIND_AUTO_CREATE);
        schedulePoll(-1, pollCount, lastPollTime);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handler.obtainMessage(1, intent).sendToTarget();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        unbindService(connection);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    boolean isPaused() {
        return preloadProxy == null;
    }

    /** The next poll (message 0) after the interval; a poll also asks the service to check. */
    void schedulePoll(int type, int count, long lastTime) {
        handler.removeMessages(0);
        handler.sendMessageDelayed(handler.obtainMessage(0, -1, count), POLL_INTERVAL);
        if (count > 0) {
            BackgroundThread.post(new PollCheckTask(this));
        }
    }

    /** Passes the count on to the service. */
    void startPoll(int count) {
        BackgroundThread.post(new PollRequestTask(this, count));
    }

    void handleIntent(Intent intent) {
        int count = intent.getIntExtra(EXTRA_COUNT, -1);
        if (count >= 0) {
            startPoll(count);
        }
    }
}
