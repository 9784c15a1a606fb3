/*
 * Broadcast receiver that tracks screen on and off for the video fragment. On screen-off it sets
 * mIsScreenOff and pauses the CM player, plus the YouTube player if it is playing. Screen-on only
 * clears the flag and does not resume playback.
 */
package com.cmcm.onews.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//接收屏幕开关消息
class ScreenStateReceiver extends BroadcastReceiver {
    final CmVideoFragment fragment;


    ScreenStateReceiver(CmVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent gives an empty action, which matches neither branch, so nothing changes.
        String action = intent != null ? intent.getAction() : "";
        if (Intent.ACTION_SCREEN_OFF.equalsIgnoreCase(action)) {
            fragment.mIsScreenOff = true;
            if (fragment.mCmVideoPlayer != null) {
                fragment.mCmVideoPlayer.pauseVideo(true);
            }
            if (fragment.mYouTubePlayer != null && fragment.mYouTubePlayer.isPlaying()) {
                fragment.mYouTubePlayer.pause();
            }
        } else if (Intent.ACTION_SCREEN_ON.equalsIgnoreCase(action)) {
            fragment.mIsScreenOff = false;
        }
    }
}
