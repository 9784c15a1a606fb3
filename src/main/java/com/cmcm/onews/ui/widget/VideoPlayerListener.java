/*
 * Playback callbacks from the CM video player, applied to the owning CmVideoFragment. An error
 * shows a dialog, leaves full screen and switches to the no-network display with two retry
 * handlers. onStart toggles between landscape full screen and portrait, based on the activity's
 * requested orientation. Completion, pause and stop feed the fragment's report listeners.
 */
package com.cmcm.onews.ui.widget;

import android.content.pm.ActivityInfo;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ui.video.cm.ScreenMode;
import com.cmcm.onews.ui.video.cm.VideoPlayCallback;
import com.cmcm.onews.util.NetworkUtils;

class VideoPlayerListener implements VideoPlayCallback {
    final CmVideoFragment fragment;

    VideoPlayerListener(CmVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorType) {
        fragment.mError = -100;
        // Error type 200 is shown as a video source error and any other code as a network error.
        // The -100 in mError is cleared back to 0 in onStop.
        int error = errorType == 200
                ? R.string.video_source_error
                : R.string.network_error;
        fragment.showNoNetDialog(error);
        if (fragment.mIsFullScreen) {
            fragment.backToPortrait();
        }
        fragment.toNoNetWorkDisplay();
        // Both handlers are attached to views found in the animator's current view after
        // toNoNetWorkDisplay, and both retries just call loadVideo.
        fragment.mAnimator
                .getCurrentView()
                .findViewById(R.id.no_net_retry)
                .setOnClickListener(new RetryNetClickListener(this));
        fragment.mAnimator
                .getCurrentView()
                .findViewById(R.id.no_net_button)
                .setOnClickListener(new RetryNetButtonListener(this));
    }

    @Override
    public void onStart() {
        // Acts as a toggle. In landscape the fragment returns to portrait with SHRINK mode;
        // otherwise it goes landscape with EXPAND mode. setFullScreen is skipped on the video
        // detail screen.
        if (fragment.getActivity() != null
         && fragment.getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            fragment.mIsFullScreen = false;
            fragment.onToPortrait(false);
            if (!fragment.mIsVideoDetail) {
                fragment.mCmVideoPlayer.setFullScreen(fragment.getActivity(), false);
            }
            fragment.mCmVideoPlayer.setScreenMode(ScreenMode.SHRINK);
        } else if (fragment.getActivity() != null) {
            // Without a network, the switch to full screen is refused and only the error dialog
            // appears.
            if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                fragment.showNoNetDialog(R.string.network_error);
            } else {
                fragment.mIsFullScreen = true;
                fragment.onToLandscape(false);
                if (!fragment.mIsVideoDetail) {
                    fragment.mCmVideoPlayer.setFullScreen(fragment.getActivity(), true);
                }
                fragment.mCmVideoPlayer.setScreenMode(ScreenMode.EXPAND);
            }
        } else {
            // With no activity, the player is only told to leave full screen, and only outside the
            // detail screen.
            if (!fragment.mIsVideoDetail) {
                fragment.mCmVideoPlayer.setFullScreen(fragment.getActivity(), false);
            }
        }
    }

    @Override
    public void onCompletion() {
        // Completion reports total time and percent, and separately reports the current time
        // truncated to an int.
        if (fragment.mOnReproterListener != null) {
            fragment.mOnReproterListener.onReport(fragment.getAllTime(), fragment.getPercent());
        }
        if (fragment.mOnReporterDurationListener != null) {
            fragment.mOnReporterDurationListener.onDuration((int) fragment.getCurrentTime());
        }
    }

    @Override
    public void onPause() {
        // Pause reports progress only outside the video detail screen.
        if (!fragment.mIsVideoDetail) {
            if (fragment.mOnReproterListener != null) {
                fragment.mOnReproterListener.onReport(fragment.getAllTime(), fragment.getPercent());
            }
        }
    }

    @Override
    public void onStop() {
        // Stop calls the report listener's onStart and clears the error code set by onError.
        if (fragment.mOnReproterListener != null) {
            fragment.mOnReproterListener.onStart();
        }
        fragment.mError = 0;
    }
}
