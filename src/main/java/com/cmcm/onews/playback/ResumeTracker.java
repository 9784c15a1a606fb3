/*
 * Singleton that keeps a synchronized map of resumed ids, whose values are always true, and
 * reports its size to one listener after every markResumed or markPaused. notifyAllPaused is a
 * separate signal that callers send themselves; it is not raised when the count reaches zero.
 */
package com.cmcm.onews.playback;

import com.cmcm.onews.common.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 *记录处于 resume 状态的 id，数量变化时通知监听器
 */
public class ResumeTracker {
	private Map resumedIds = Collections.synchronizedMap(new HashMap());

	/**
	 * There is only one listener, and setListener replaces any previous one.
	 */
	private ResumeListener listener = null;

	private static volatile ResumeTracker instance;

	private ResumeTracker() {
	}

	/**
	 * Uses double-checked locking, and the volatile field lets other threads see the fully built
	 * instance.
	 */
	public static ResumeTracker getInstance() {
		if (instance != null)
			return instance;
		synchronized (ResumeTracker.class) {
			if (instance == null) {
				instance = new ResumeTracker();
			}
			return instance;
		}
	}

	public void setListener(ResumeListener listener) {
		this.listener = listener;
	}

	public void clearListener() {
		listener = null;
	}

	public void markResumed(Integer resid) {

		if (resumedIds != null) {
			// Marking an id that is already resumed leaves the count unchanged but still notifies
			// the listener.
			if (resumedIds.containsKey(resid)) {
				resumedIds.remove(resid);
				resumedIds.put(resid, Boolean.valueOf(true));
			} else {
				resumedIds.put(resid, Boolean.valueOf(true));
			}
			if (Logger.enabled)
				Logger.debug(String.format("#resume %d", new Object[] { Integer.valueOf(resumedIds.size()) }));
			if (listener != null)
				listener.onCountChanged(resumedIds.size());
		}

	}


	public void markPaused(Integer resid) {
		if (resumedIds != null) {
			// Pausing an id that was never resumed also notifies the listener, with the unchanged
			// count.
			resumedIds.remove(resid);
			if (Logger.enabled)
				Logger.debug(String.format("#pause %d", new Object[] { Integer.valueOf(resumedIds.size()) }));
			if (listener != null) {
				listener.onCountChanged(resumedIds.size());
			}
		}
	}


	public int getResumedCount() {
		return resumedIds != null ? resumedIds.size() : 0;
	}

	public void notifyAllPaused() {
		if (listener != null)
			listener.onAllPaused();
	}
}
