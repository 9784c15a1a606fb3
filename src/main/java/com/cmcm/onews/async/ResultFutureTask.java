package com.cmcm.onews.async;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The future of a BackgroundTask: when it ends without its worker having posted a result
 * (cancelled before it ran), it delivers one.
 */
class ResultFutureTask extends FutureTask {
    private final BackgroundTask task;

    ResultFutureTask(BackgroundTask task, WorkerBase worker) {
        super(worker);
        this.task = task;
    }

    @Override
    protected void done() {
        try {
            task.deliverResult(get());
        } catch (CancellationException e) {
            task.deliverResult(null);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
        }
    }
}
