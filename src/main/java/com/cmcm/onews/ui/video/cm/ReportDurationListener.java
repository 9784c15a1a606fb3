/*
 * Reports each watched duration it receives as a type-5 video event for the manager's current
 * card.
 */
package com.cmcm.onews.ui.video.cm;

import com.cmcm.onews.ui.widget.ReporterDurationListener;

class ReportDurationListener implements ReporterDurationListener {
    final VideoPlayerManager manager;
    ReportDurationListener(VideoPlayerManager videoPlayerManager) {
        this.manager = videoPlayerManager;
    }

    @Override
    public void onDuration( int duration) {

        // Requires currentItem to be set, since its news item id is read.
        manager.reportEvent((byte) 5, "", manager.currentItem.getNewsItem().getId(), duration);
    }
}
