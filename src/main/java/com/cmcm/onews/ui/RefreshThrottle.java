/*
 * Rate limiter that runs the empty, overridable onRefresh hook at most once per interval, unless
 * the call is forced.
 */
package com.cmcm.onews.ui;

public class RefreshThrottle {
	private long lastRefreshTime = 0;
	private int intervalMillis = 15;

	public RefreshThrottle() {
		
	}
	
	public RefreshThrottle(int intervalMillis) {
		// A value of zero or less keeps the default of 15.
		if (intervalMillis > 0) {
			this.intervalMillis = intervalMillis;
		}
	}
	
	public synchronized void tryRefresh(boolean forceRefresh) {
		// A forced refresh leaves the timestamp alone, so it does not hold back the next unforced
		// one.
		if (forceRefresh) {
			onRefresh();
			return;
		}
		
		// With 15, a refresh at time 100 lets the next one through only at 115 or later.
		if (System.currentTimeMillis() - lastRefreshTime >= intervalMillis) {
			lastRefreshTime = System.currentTimeMillis();
			onRefresh();
		}
	}
	
	protected void onRefresh() {
		
	}
}
