package com.cmcm.onews.async;

class WorkerCallable extends WorkerBase {
	final BackgroundTask task;

	WorkerCallable(BackgroundTask task) {
		this.task = task;
	}

	public Object call() {
		// The task is flagged before the work starts.
		this.task.taskInvoked.set(true);

		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		return this.task.postResult(this.task.doInBackground(this.params));
	}
}
