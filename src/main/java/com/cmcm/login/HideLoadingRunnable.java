/*
 * Runnable that hideLoading posts to the UI thread to hide the Twitter activity's loading dialog;
 * a dialog that was never created is skipped.
 */
package com.cmcm.login;

class HideLoadingRunnable implements Runnable {

    final TwitterActivity activity;

    HideLoadingRunnable(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.hide();
        }
    }

}
