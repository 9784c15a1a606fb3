package com.cmcm.onews.location;

class PopupDismissTask implements Runnable {
  final BladeView indexer;

  PopupDismissTask(BladeView indexer) {
    this.indexer = indexer;
  }

  @Override
  public void run() {
    // The popup is only created on the first selection, so it may not exist yet.
    if (indexer.popup != null) {
      indexer.popup.dismiss();
    }
  }
}
