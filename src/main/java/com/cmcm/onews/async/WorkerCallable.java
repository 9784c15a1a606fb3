package com.cmcm.onews.async;

class WorkerCallable extends WorkerBase {
	final BackgroundTask task;

	WorkerCallable(BackgroundTask task) {
		this.task = task;
	}

	public Object call() {
		// Priority 10 is THREAD_PRIORITY_BACKGROUND. It is flagged before the work starts.
		this.task.taskInvoked.set(true);

		android.os.Process.setThreadPriority(10);
		return this.task.postResult(this.task.doInBackground(this.params));
	}
}
