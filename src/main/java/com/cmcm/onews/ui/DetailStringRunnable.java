/*
 * Holds a string for a task to be run later; when it runs, the activity shows that text as a hint.
 */
package com.cmcm.onews.ui;

class DetailStringRunnable implements Runnable {
    final NewsOnePageDetailActivity activity;
    final String text;

    DetailStringRunnable(NewsOnePageDetailActivity target, String value) {
        activity = target;
        text = value;
    }

    @Override
    public void run() {
        activity.showHintText(text);
    }
}
