/*
 * Holds the article fragment's page load progress. reset clears finished and both counters, and
 * complete sets finished and moves both counters to the fixed maximum of 100.
 */
package com.cmcm.onews.fragment;

class DetailProgressState {
   private final int maxProgress;
   boolean finished;
   int progress;
   final NewsInstaViewHeaderWebFragment fragment;
   int loadProgress;

   DetailProgressState(NewsInstaViewHeaderWebFragment fragment) {
      this.fragment = fragment;
      this.maxProgress = 100;
      this.finished = false;
      this.progress = 0;
      this.loadProgress = 0;
   }

   public void reset() {
      this.finished = false;
      this.progress = 0;
      this.loadProgress = 0;
   }

   public void complete() {
      this.finished = true;
      this.progress = this.maxProgress;
      this.loadProgress = this.maxProgress;
   }
}
