package com.cmcm.onews.ui;

/** The popup tip's timeout; it runs on the background thread, so the dismiss goes to the UI thread. */
class PopupDismissTask implements Runnable {
    final NewsDirectSendingActivity activity;

    PopupDismissTask(NewsDirectSendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new PopupCloser());
    }

    private class PopupCloser implements Runnable {
        @Override
        public void run() {
            activity.dismissPopup();
        }
    }
}
