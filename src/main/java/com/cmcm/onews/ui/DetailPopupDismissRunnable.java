/*
 * Dismisses the tip popup only when the activity is not finishing and the popup is showing. Any
 * exception from dismiss is printed rather than propagated.
 */
package com.cmcm.onews.ui;

class DetailPopupDismissRunnable implements Runnable {
    final NewsOnePageDetailActivity activity;

    DetailPopupDismissRunnable(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() &&
                activity.tipPopup != null &&
                activity.tipPopup.isShowing()) {
            try {
                activity.tipPopup.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
