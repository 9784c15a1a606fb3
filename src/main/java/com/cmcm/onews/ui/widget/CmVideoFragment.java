package com.cmcm.onews.ui.widget;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.cmcm.onews.model.NewsItem;

/**
 * The inline player of a video card: plays the item's video URL from a given position and tells
 * its listeners when playback starts and how long it ran.
 */
public class CmVideoFragment extends Fragment {
    private VideoView videoView;
    private NewsItem news;
    private long startPosition;
    private long startTime;
    private boolean isVideoDetail;
    private LandscapeListener landscapeListener;
    private ReporterListener reporterListener;
    private ReporterDurationListener durationListener;

    public static CmVideoFragment newInstance() {
        return new CmVideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoView = new VideoView(getContext());
        if (news != null) {
            play();
        }
        return videoView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        videoView = null;
    }

    public void startPlay(NewsItem item, boolean autoPlay, long position) {
        news = item;
        startPosition = position;
        if (videoView != null) {
            play();
        }
    }

    private void play() {
        String url = news.getVideoInfo().url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.seekTo((int) startPosition);
        videoView.start();
        startTime = System.currentTimeMillis();
        if (reporterListener != null) {
            reporterListener.onStart();
        }
    }

    /** Position in ms; before the view exists, the position playback will start from. */
    public long getCurrentTime() {
        return videoView != null ? videoView.getCurrentPosition() : startPosition;
    }

    /** Length of the video in s; 0 until it is known. */
    public int getAllTime() {
        return videoView != null && videoView.getDuration() > 0 ? videoView.getDuration() / 1000 : 0;
    }

    /** How much of the video has played, 0 to 100. */
    public int getPercent() {
        int duration = videoView != null ? videoView.getDuration() : 0;
        return duration > 0 ? (int) (getCurrentTime() * 100 / duration) : 0;
    }

    /** This player has no full-screen mode. */
    public boolean isFull() {
        return false;
    }

    /** Nothing to leave: this player has no full-screen mode. */
    public void backToPortrait() {
    }

    /** Plays the item again from the start position, e.g. after the screen turned. */
    public void loadVideo() {
        if (news != null && videoView != null) {
            play();
        }
    }

    public void pauseVideo() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
            if (durationListener != null) {
                durationListener.onDuration(seconds);
            }
            if (reporterListener != null) {
                reporterListener.onReport(videoView.getCurrentPosition(), seconds);
            }
        }
    }

    /** True while a full-screen portrait player holds the back key; this player has no full-screen mode. */
    public boolean setYoutubePortriat() {
        return false;
    }

    public void setIdVideoDetial(boolean videoDetail) {
        isVideoDetail = videoDetail;
    }

    public void setOnLanScapeListener(LandscapeListener listener) {
        landscapeListener = listener;
    }

    public void setOnReproterListener(ReporterListener listener) {
        reporterListener = listener;
    }

    public void setOnReporterDurationListener(ReporterDurationListener listener) {
        durationListener = listener;
    }
}
