/*
 * Reports viewing progress for the manager's current card. onStart stamps the manager's startTime.
 * onReport then sends the whole seconds elapsed since that time as an item-position report and
 * posts a NewsReportTask on the report thread.
 */
package com.cmcm.onews.ui.video.cm;

import com.cmcm.onews.service.NewsReportTask;
import com.cmcm.onews.ui.card.NewsReporter;
import com.cmcm.onews.ui.widget.ReporterListener;
import com.cmcm.onews.util.ReportThread;

class ReproterListener implements ReporterListener {
    final VideoPlayerManager manager;

    ReproterListener(VideoPlayerManager videoPlayerManager) {
        this.manager = videoPlayerManager;
    }

    @Override
    public void onReport( int position, int duration) {
        // A startTime of -1 skips the report, unless duration carries the value -100.
        if (manager.startTime == -1 && duration != -100) {
            return;
        }
        // Example: a startTime 10500 ms before now gives 10500/1000 = 10 seconds, using integer
        // division.
        NewsReporter.reportItemPosition(manager.currentItem.getNewsItem(), manager.scenario,
            (int)((System.currentTimeMillis() - manager.startTime)/1000));
        
        ReportThread.post(new NewsReportTask(manager.currentItem.getNewsItem(),
            manager.scenario, 50, duration, "", 1, position, "", "", false));
    }

    @Override
    public void onStart() {
        manager.startTime = System.currentTimeMillis();
    }
}
