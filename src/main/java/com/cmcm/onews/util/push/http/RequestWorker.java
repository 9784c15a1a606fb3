/*
 * Worker thread that repeatedly takes the head of the manager's queue and runs it, retrying
 * attempts that throw. Callbacks get onStart, then whatever executeRequest delivers, then
 * onFinish, and onFailure last if every attempt threw. All of these callbacks run on this worker
 * thread.
 */
package com.cmcm.onews.util.push.http;

class RequestWorker extends Thread {
    final HttpRequestManager manager;

    /**
     * The request this thread is running, or null while it waits.
     */
    private HttpRequest currentRequest = null;

    RequestWorker(HttpRequestManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        while (manager.running) {
            HttpRequest request;
            synchronized (manager.queueLock) {

                // Wait for a queued request; stop if the manager is no longer running
                while (manager.queue.isEmpty()) {
                    try {
                        // The enclosing loop re-tests emptiness after every wakeup, since another
                        // worker may have taken the item or the wait may end spuriously.
                        manager.queueLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!manager.running) {
                        return;
                    }
                }
                request = manager.queue.poll();
                // Dropped from the id index as it leaves the queue, so the index lists only
                // requests still waiting.
                manager.requestsById.remove(request.getId());
                currentRequest = request;
            }

            if (request.getCallback() != null) {
                request.getCallback().onStart();
            }

            HttpException ex = null;
            boolean success = false;
            // A retryCount of 2 allows three calls. Status failures such as 404 return normally,
            // count as success here and are not retried.
            for (int i = 0; i <= request.getRetryCount(); i++) {
                try {
                    HttpRequestManager.executeRequest(request);
                    success = true;
                    break;
                } catch (HttpException e) {
                    ex = e;
                    continue;
                }
            }

            if (request.getCallback() != null) {
                request.getCallback().onFinish();
            }

            // ex holds the error from the last attempt.
            if (!success) {
                HttpCallback callback = request.getCallback();
                if (callback != null) {
                    callback.onFailure(ex);
                }
            }
            currentRequest = null;
        }
    }
}
