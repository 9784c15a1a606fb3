/*
 * Bridges orientation events from the video fragment to VideoPlayerManager. Portrait and landscape
 * requests set the hosting activity's requested orientation, but only when the boolean passed in
 * is false. An orientation change reposts the manager's delayed play task.
 */
package com.cmcm.onews.ui.video.cm;

import android.content.pm.ActivityInfo;

import com.cmcm.onews.ui.widget.LandscapeListener;

class FullscreenListener implements LandscapeListener {

    final VideoPlayerManager manager;

    FullscreenListener(VideoPlayerManager videoPlayerManager) {
        this.manager = videoPlayerManager;
    }

    @Override
    public void onPortraitChange(boolean nightMode) {
        if (!nightMode) {
            // Skipped when no fragment exists yet or it is not attached to an activity.
            if (manager.videoFragment != null &&
                manager.videoFragment.getActivity() != null) {
                manager.videoFragment.getActivity()
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onLandscapeChange(boolean night) {
        if (!night) {
            if (manager.videoFragment != null &&
                manager.videoFragment.getActivity() != null) {
                manager.videoFragment.getActivity()
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    @Override
    public void onOrientationChanged() {
            // Reposts showRunnable after 10 ms, which stops the current video and shows the
            // fragment again for whichever card was last bound.
            manager.handler.postDelayed(manager.showRunnable, 10);
    }
}
