/*
 * Callable base whose params executeOnExecutor fills before the task is submitted.
 */
package com.cmcm.onews.async;

import java.util.concurrent.Callable;

abstract class WorkerBase<T> implements Callable<T> {
    Object[] params;
}
