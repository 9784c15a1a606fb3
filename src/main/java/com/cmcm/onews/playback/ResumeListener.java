/*
 * Callback for ResumeTracker: onCountChanged receives the new number of resumed ids, and
 * notifyAllPaused triggers onAllPaused.
 */
package com.cmcm.onews.playback;

public abstract interface ResumeListener {
  public abstract void onCountChanged(int count);

  public abstract void onAllPaused();
}
