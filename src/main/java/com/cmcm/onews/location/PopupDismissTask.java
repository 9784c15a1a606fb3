/*
 * Runnable posted by BladeView that closes its letter popup, if one was created.
 */
package com.cmcm.onews.location;

class PopupDismissTask implements Runnable {
  final BladeView bladeView;

  PopupDismissTask(BladeView bladeView) {
    this.bladeView = bladeView;
  }

  @Override
  public void run() {
    if (bladeView.popup != null) {
      bladeView.popup.dismiss();
    }
  }
}
