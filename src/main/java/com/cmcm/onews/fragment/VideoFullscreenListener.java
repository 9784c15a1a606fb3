/*
 * Switches the video page between portrait and landscape playback. Each change resizes the video
 * container and locks the screen orientation to match. When the host is a
 * NewsOnePageVideoActivity, it also shows or hides the activity's bottom bar.
 */
package com.cmcm.onews.fragment;

import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import com.cmcm.onews.ui.NewsOnePageVideoActivity;
import com.cmcm.onews.ui.widget.LandscapeListener;
import com.cmcm.onews.util.DimenUtil;

class VideoFullscreenListener implements LandscapeListener {
    final NewsOnePageVideoFragment fragment;

    VideoFullscreenListener(NewsOnePageVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPortraitChange(boolean playing) {
        // Portrait uses a fixed container of 202 dp converted to pixels, while landscape uses
        // MATCH_PARENT to fill the parent.
        fragment.setViewHeight(fragment.mVideoContainer, DimenUtil.dpToPx(202));
        if (fragment.getActivity() instanceof NewsOnePageVideoActivity) {
            ((NewsOnePageVideoActivity) fragment.getActivity()).showBottomBar();
        }
        fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onLandscapeChange(boolean playing) {
        fragment.setViewHeight(fragment.mVideoContainer, ViewGroup.LayoutParams.MATCH_PARENT);
        if (fragment.getActivity() instanceof NewsOnePageVideoActivity) {
            ((NewsOnePageVideoActivity) fragment.getActivity()).hideBottomBar();
        }
        fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onOrientationChanged() {
        // After an orientation change, the video view loads its video again.
        fragment.mCmVideoView.loadVideo();
    }
}
