/*
 * Creates pool threads named AsyncTask #1, #2 and so on; the atomic counter keeps the numbers
 * unique across concurrent calls.
 */
package com.cmcm.onews.async;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
	private final AtomicInteger threadCounter = new AtomicInteger(1);

	public Thread newThread(Runnable runnable) {
		return new Thread(runnable, "AsyncTask #"
				+ this.threadCounter.getAndIncrement());
	}
}
