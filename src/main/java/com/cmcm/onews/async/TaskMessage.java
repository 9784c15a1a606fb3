/*
 * Pairs a BackgroundTask with the values one main-thread message carries: either a result or
 * progress values.
 */
package com.cmcm.onews.async;

class TaskMessage {
    final BackgroundTask task;
    final Object[] params;

    TaskMessage(BackgroundTask asynctask, Object... values) {
        super();
        task = asynctask;
        params = values;
    }
}
