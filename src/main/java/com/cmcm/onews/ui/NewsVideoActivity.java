package com.cmcm.onews.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.async.ResultHolder;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.event.AdTracker;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.video.cm.MediaController;
import com.cmcm.onews.ui.video.cm.MyVideoView;
import com.cmcm.onews.ui.video.cm.PlayState;
import com.cmcm.onews.ui.video.cm.PlaybackStatus;
import com.cmcm.onews.ui.video.cm.PlayerListener;
import com.cmcm.onews.ui.video.cm.ScreenMode;
import com.cmcm.onews.ui.widget.DialogButtonListener;
import com.cmcm.onews.ui.widget.DialogParams;
import com.cmcm.onews.util.DebugConfig;
import com.cmcm.onews.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Plays an item's video on the whole screen. The item's detail gives the video address; an
 * address that is a web page, not a media file, is parsed for its stream by the prepared article
 * template (parseStreamUrl, answered through JSInterface.setVideoData as message 1001).
 * Extras: ":news" (the item's content values), ":bundle" holding ":scenario", ":from", and
 * optionally ":video_format" (the file format, when the address does not show it).
 */
public class NewsVideoActivity extends NewsBaseActivity implements PlayerListener {
    /** The address is a media file or stream that the player opens itself. */
    static final int STREAM_FILE = 0;
    /** The address is a web page that holds the stream. */
    static final int STREAM_PAGE = 1;
    private static final List<String> MEDIA_FORMATS = Arrays.asList("mp4", "m3u8", "3gp", "webm", "mkv", "ts", "mov", "flv");

    /** Playing on mobile data was confirmed once: later videos play without asking. */
    static boolean sUserConfirmed;

    NewsItem news;
    /** The detail as the server sent it, for the debug screen. */
    Object detailResult;
    ONewsScenario scenario;
    Uri videoUri;
    /** STREAM_FILE or STREAM_PAGE; -1 until known. */
    int streamType = -1;
    String videoFormat;
    /** The player's state codes: 3 playing, 4 paused by the user. */
    int playState;
    DetailWebview webView;
    final Handler webViewCallback = new NewsVideoHandler(this);
    MediaController mediaController;
    private MyVideoView videoView;
    private View loadingView;
    private View errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_video_activity);
        Intent intent = getIntent();
        news = NewsItem.fromContentValues((ContentValues) intent.getParcelableExtra(":news"));
        Bundle bundle = intent.getBundleExtra(":bundle");
        if (bundle != null) {
            bundle.setClassLoader(ONewsScenario.class.getClassLoader());
            scenario = (ONewsScenario) bundle.getParcelable(":scenario");
        }
        from = intent.getIntExtra(":from", 50);
        videoFormat = intent.getStringExtra(":video_format");

        videoView = (MyVideoView) findViewById(R.id.news_video_view);
        videoView.setOnTouchListener(new NewsVideoTouchListener(this));
        videoView.setOnKeyListener(new NewsVideoKeyListener(this));
        mediaController = (MediaController) findViewById(R.id.news_video_controller);
        mediaController.setScreenMode(ScreenMode.EXPAND);
        mediaController.setControlListener(this);
        loadingView = findViewById(R.id.news_video_loading);
        errorView = findViewById(R.id.news_video_error);
        findViewById(R.id.news_video_retry).setOnClickListener(new NewsVideoRetryListener(this));
        findViewById(R.id.news_video_back).setOnClickListener(new NewsVideoBackListener(this));
        findViewById(R.id.news_video_close).setOnClickListener(new NewsVideoCloseListener(this));
        View debug = findViewById(R.id.news_video_debug);
        debug.setOnClickListener(new NewsVideoDebugListener(this));
        debug.setVisibility(DebugConfig.getInstance().isEnabled() ? View.VISIBLE : View.GONE);

        if (news == null || scenario == null) {
            finish();
            return;
        }
        loadDetail();
    }

    private void loadDetail() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        ResultHolder holder = new ResultHolder(scenario);
        holder.getItems().add(news.getContentId());
        new NewsVideoDetailLoadCallback(this).execute(holder);
    }

    /** The detail came with a video address (NewsVideoDetailLoadCallback). */
    void onDetailLoaded() {
        detailResult = news.getRawJson();
        webViewCallback.post(new NewsVideoRefreshRunnable(this));
    }

    /** Opens the current video; on mobile data the user is asked once first. */
    void forceRefresh() {
        if (videoUri == null) {
            return;
        }
        if (!sUserConfirmed && NetworkUtils.isNetworkAvailable(this) && !NetworkUtils.isWifiConnected(this)) {
            askMobileData(this, new NewsVideoControlListener(this));
            return;
        }
        startPlay();
    }

    /** Asks before a video plays on mobile data: continue confirms, cancel cancels. */
    static void askMobileData(Activity activity, DialogParams params) {
        DialogButtonListener listener = new DialogButtonListener(params);
        new AlertDialog.Builder(activity).setMessage(R.string.video_mobile_tip)
                .setPositiveButton(R.string.video_mobile_continue, listener)
                .setNegativeButton(R.string.video_mobile_cancel, listener)
                .setCancelable(false).show();
    }

    /** A media address plays at once; a page is first parsed for its stream. */
    void startPlay() {
        errorView.setVisibility(View.GONE);
        if (streamType == STREAM_PAGE) {
            loadingView.setVisibility(View.VISIBLE);
            webViewCallback.post(new NewsVideoLoadRunnable(this));
            return;
        }
        loadingView.setVisibility(View.GONE);
        videoView.setVideoURI(videoUri);
        videoView.start();
        playState = 3;
        mediaController.setPlayState(PlayState.PLAY);
        showControls();
    }

    /** The stream found in the page: {"url": ...}; none found shows the error. */
    void initJsonData(String json) {
        try {
            videoUri = Uri.parse(new JSONObject(json).getString("url"));
            streamType = STREAM_FILE;
            startPlay();
        } catch (JSONException e) {
            handleNoWebView();
        }
    }

    /** The page cannot be parsed now (no template ready, or no stream in it): retry is offered. */
    void handleNoWebView() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    void retry() {
        if (videoUri == null) {
            loadDetail();
        } else {
            forceRefresh();
        }
    }

    static int resolveStreamType(Uri uri, String format) {
        if (TextUtils.isEmpty(format)) {
            String path = uri.getPath();
            format = path != null && path.lastIndexOf('.') >= 0 ? path.substring(path.lastIndexOf('.') + 1) : "";
        }
        return MEDIA_FORMATS.contains(format.toLowerCase(Locale.US)) ? STREAM_FILE : STREAM_PAGE;
    }

    /** The ad SDK is a stand-in that fills no slot, so the page goes on as after a loaded ad. */
    void reloadAd() {
        AdTracker.reportSuccess();
    }

    /** Opens from a push are reported by the push reports. */
    boolean isReportEnabled() {
        return !isFromPush();
    }

    void showControls() {
        mediaController.show();
    }

    void close() {
        finish();
    }

    void logDebug(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playState == 3) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playState == 3) {
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        webViewCallback.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.setHandler(null);
        }
        videoView.stopPlayback();
        super.onDestroy();
    }

    /** The play/pause button. */
    @Override
    public void onControllerShow() {
        if (playState == 3) {
            videoView.pause();
            playState = 4;
            mediaController.setPlayState(PlayState.PAUSE);
        } else if (videoUri != null) {
            videoView.start();
            playState = 3;
            mediaController.setPlayState(PlayState.PLAY);
        }
    }

    /** The exit-full-screen button: the page is only full screen, so it closes. */
    @Override
    public void onControllerHide() {
        close();
    }

    @Override
    public void onStateChanged(PlaybackStatus state, int position) {
        if (state == PlaybackStatus.STOP) {
            videoView.seekTo(videoView.getDuration() * position / 100);
        }
    }
}
