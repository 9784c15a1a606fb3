// Stand-in for the CM util library's scheduler: checks a task every interval until it is ready or time runs out.
package com.cm.util;

import android.os.Handler;
import android.os.Looper;

public class WorkScheduler {
    private final WorkTask task;
    private final long timeout;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startTime;
    private boolean running;

    private final Runnable check = new Runnable() {
        public void run() {
            if (!running) {
                return;
            }
            if (task.checkReady()) {
                running = false;
                task.onFinish(true);
            } else if (System.currentTimeMillis() - startTime >= timeout) {
                running = false;
                task.onFinish(false);
            } else {
                handler.postDelayed(this, interval);
            }
        }
    };

    public WorkScheduler(WorkTask task, long timeout, long interval) {
        this.task = task;
        this.timeout = timeout;
        this.interval = interval;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        running = true;
        task.onStart();
        handler.postDelayed(check, interval);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(check);
    }
}
