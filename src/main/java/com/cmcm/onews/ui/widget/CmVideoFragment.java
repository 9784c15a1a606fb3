package com.cmcm.onews.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.ui.video.cm.ScreenMode;
import com.cmcm.onews.ui.video.cm.SuperVideoPlayer;
import com.cmcm.onews.util.NetworkUtils;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * The player of a video card and of the video page: plays the item's video URL in a
 * SuperVideoPlayer from a given position, switches to full screen and back, shows a retry view
 * on errors and asks once before playing on mobile data.
 */
public class CmVideoFragment extends Fragment {
    /** Ask before playing on mobile data, until the user once chose to continue. */
    static boolean sNeedShow23GDialog = true;
    SuperVideoPlayer mCmVideoPlayer;
    YouTubePlayer mYouTubePlayer;
    CmViewAnimator mAnimator;
    Dialog mDialog;
    boolean mIsScreenOff;
    boolean mIsFullScreen;
    boolean mIsVideoDetail;
    int mError;
    LandscapeListener mLandscapeListener;
    ReporterListener mOnReproterListener;
    ReporterDurationListener mOnReporterDurationListener;
    private NewsItem news;
    private long startPosition;
    private ScreenStateReceiver screenReceiver;

    public static CmVideoFragment newInstance() {
        return new CmVideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cm_video_fragment, container, false);
        mAnimator = (CmViewAnimator) view.findViewById(R.id.video_animator);
        mCmVideoPlayer = (SuperVideoPlayer) view.findViewById(R.id.video_player);
        mCmVideoPlayer.setPlayerCallback(new VideoPlayerListener(this));
        view.findViewById(R.id.video_mobile_play).setOnClickListener(new ShowContinueClickListener(this));
        view.findViewById(R.id.video_mobile_text).setOnClickListener(new ShowContinueDialogClickListener(this));
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        screenReceiver = new ScreenStateReceiver(this);
        getContext().registerReceiver(screenReceiver, filter);
        if (news != null) {
            play();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getContext().unregisterReceiver(screenReceiver);
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mCmVideoPlayer.releaseFullScreen(getActivity());
        mCmVideoPlayer.getVideoView().stopPlayback();
        mCmVideoPlayer = null;
    }

    public void startPlay(NewsItem item, boolean autoPlay, long position) {
        news = item;
        startPosition = position;
        if (mCmVideoPlayer != null) {
            play();
        }
    }

    private void play() {
        String url = news.getVideoInfo().url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (sNeedShow23GDialog && NetworkUtils.isNetworkAvailable(getContext())
                && !NetworkUtils.isWifiConnected(getContext())) {
            mAnimator.setDisplayedChild(2);
            showContinueDialog(getContext());
            return;
        }
        mAnimator.setDisplayedChild(0);
        mCmVideoPlayer.playVideo(url, (int) startPosition);
        if (mOnReproterListener != null) {
            mOnReproterListener.onStart();
        }
    }

    /** Plays the item again from the start position: retry, after the mobile-data prompt, after turning. */
    public void loadVideo() {
        if (news != null && mCmVideoPlayer != null) {
            play();
        }
    }

    /** Asks whether to play on mobile data: continue plays, cancel and close only dismiss. */
    void showContinueDialog(Context context) {
        if (context == null) {
            return;
        }
        View content = LayoutInflater.from(context).inflate(R.layout.cm_video_mobile_dialog, null);
        content.findViewById(R.id.video_dialog_continue).setOnClickListener(new LoadVideoClickListener(this));
        content.findViewById(R.id.video_dialog_cancel).setOnClickListener(new CancelDialogClickListener(this));
        content.findViewById(R.id.video_dialog_close).setOnClickListener(new CloseDialogClickListener(this));
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = new Dialog(context);
        mDialog.setContentView(content);
        mDialog.show();
    }

    void showNoNetDialog(int message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /** The retry view takes the player's place. */
    void toNoNetWorkDisplay() {
        mAnimator.setDisplayedChild(1);
    }

    void onToPortrait(boolean nightMode) {
        if (mLandscapeListener != null) {
            mLandscapeListener.onPortraitChange(nightMode);
        }
    }

    void onToLandscape(boolean nightMode) {
        if (mLandscapeListener != null) {
            mLandscapeListener.onLandscapeChange(nightMode);
        }
    }

    /** Position in ms; before the view exists, the position playback will start from. */
    public long getCurrentTime() {
        return mCmVideoPlayer != null ? mCmVideoPlayer.getVideoView().getCurrentPosition() : startPosition;
    }

    /** Length of the video in s; 0 until it is known. */
    public int getAllTime() {
        int duration = mCmVideoPlayer != null ? mCmVideoPlayer.getVideoView().getDuration() : 0;
        return duration > 0 ? duration / 1000 : 0;
    }

    /** How much of the video has played, 0 to 100. */
    public int getPercent() {
        int duration = mCmVideoPlayer != null ? mCmVideoPlayer.getVideoView().getDuration() : 0;
        return duration > 0 ? (int) (getCurrentTime() * 100 / duration) : 0;
    }

    public boolean isFull() {
        return mIsFullScreen;
    }

    /** Leaves full screen: portrait again, and the overlay window goes (the video page has none). */
    public void backToPortrait() {
        mIsFullScreen = false;
        onToPortrait(false);
        if (mCmVideoPlayer != null) {
            if (!mIsVideoDetail) {
                mCmVideoPlayer.releaseFullScreen(getActivity());
            }
            mCmVideoPlayer.setScreenMode(ScreenMode.SHRINK);
        }
    }

    public void pauseVideo() {
        if (mCmVideoPlayer != null && mCmVideoPlayer.getVideoView().isPlaying()) {
            mCmVideoPlayer.pauseVideo(true);
        }
    }

    /** Back while in full screen returns to portrait and is used up (true). */
    public boolean setYoutubePortriat() {
        if (mIsFullScreen) {
            backToPortrait();
            return true;
        }
        return false;
    }

    public void setIdVideoDetial(boolean videoDetail) {
        mIsVideoDetail = videoDetail;
    }

    public void setOnLanScapeListener(LandscapeListener listener) {
        mLandscapeListener = listener;
    }

    public void setOnReproterListener(ReporterListener listener) {
        mOnReproterListener = listener;
    }

    public void setOnReporterDurationListener(ReporterDurationListener listener) {
        mOnReporterDurationListener = listener;
    }
}
