/*
 * Runs doInBackground on a pool thread and delivers its result on the main thread.
 * executeOnExecutor moves the task from PENDING to RUNNING, calls onPreExecute on the caller's
 * thread, stores params on the worker and submits the future. WorkerCallable sets taskInvoked,
 * runs doInBackground and hands the result to postResult. postResult sends a code 1 message to
 * MainMessageHandler, whose finish call picks onCancelled or onPostExecute and then marks the task
 * FINISHED. A task can be started only once.
 */
package com.cmcm.onews.async;

import android.os.Looper;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundTask {
	
	private static final ThreadFactory threadFactory = new NamedThreadFactory();

	/**
	 * Holds at most 10 waiting jobs; a pool grows past its 3 core threads only once this queue is
	 * full, up to 128 threads, and the extra threads exit after 1 second idle.
	 */
	private static final BlockingQueue workQueue = new LinkedBlockingQueue(10);

	public static final Executor poolExecutor = new ThreadPoolExecutor(3, 128,
			1L, TimeUnit.SECONDS, workQueue, threadFactory);

	public static final Executor defaultExecutor = new ThreadPoolExecutor(3,
			128, 1L, TimeUnit.SECONDS, workQueue, threadFactory);

	public static final Executor parallelExecutor = new ThreadPoolExecutor(3,
			128, 1L, TimeUnit.SECONDS, workQueue, threadFactory);

	private static final MainMessageHandler mainHandler = new MainMessageHandler(
			Looper.getMainLooper());

	private static volatile Executor sDefaultExecutor = poolExecutor;

	private volatile TaskStatus status = TaskStatus.PENDING;

	/**
	 * WorkerCallable sets this before doInBackground starts, and deliverResult posts only while it
	 * is still false, so deliverResult does not post again for a worker that has started.
	 */
	final AtomicBoolean taskInvoked = new AtomicBoolean();

	private final WorkerBase worker = new WorkerCallable(this);

	private final FutureTask future = new ResultFutureTask(this, this.worker);

	Object postResult(Object result) {
		Message message = mainHandler.obtainMessage(1, new TaskMessage(this,
				result));
		message.sendToTarget();
		return result;
	}

	void deliverResult(Object result) {
		if (!taskInvoked.get()) {
			postResult(result);
		}
	}

	protected void onPreExecute() {
	}

	protected void onPostExecute(Object result) {
	}

	protected void onProgressUpdate(Object... values) {
	}

	protected void onCancelled(Object result) {
		onCancelledBase();
	}

	protected void onCancelledBase() {
	}

	public final boolean isCancelled() {
		return this.future.isCancelled();
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		return this.future.cancel(mayInterruptIfRunning);
	}

	public final BackgroundTask execute(Object... params) {
		return executeOnExecutor(sDefaultExecutor, params);
	}

	public final BackgroundTask executeOnExecutor(Executor exec,
			Object... params) {
		// Starting a task that is running or already finished throws IllegalStateException.
		if (this.status != TaskStatus.PENDING) {
			switch (this.status) {
			case RUNNING:
				throw new IllegalStateException("Cannot execute task: the task is already running.");
			case FINISHED:
				throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
			}
		}
		this.status = TaskStatus.RUNNING;

		onPreExecute();

		this.worker.params = params;
		exec.execute(this.future);
		return this;
	}

	void finish(Object result) {
		if (isCancelled())
			onCancelled(result);
		else {
			onPostExecute(result);
		}
		this.status = TaskStatus.FINISHED;
	}

	public void executeSerial(Object... params) {
		executeOnExecutor(defaultExecutor, params);
	}

	protected abstract Object doInBackground(Object... params);
}
