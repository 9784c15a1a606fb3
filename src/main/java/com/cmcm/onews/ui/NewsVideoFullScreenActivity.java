package com.cmcm.onews.ui;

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
import com.cmcm.onews.ui.video.cm.MyVideoView;
import com.cmcm.onews.util.DebugConfig;
import com.cmcm.onews.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays an item's video file on the whole screen with a plain player: the item's detail gives the
 * address; a tap shows the controls for 3 s; the end of the video closes the screen. A video that
 * is not prepared within PREPARE_TIMEOUT shows an error, and a tap on it closes the screen.
 * Extras: ":news" (the item's content values), ":bundle" holding ":scenario", ":from".
 */
public class NewsVideoFullScreenActivity extends NewsBaseActivity {
    private static final long PREPARE_TIMEOUT = 15000;

    NewsItem news;
    /** The detail as the server sent it, for the debug screen. */
    Object detailResult;
    ONewsScenario scenario;
    String videoUrl;
    final Handler handler = new NewsVideoFullScreenHandler(this);
    View loadingView;
    boolean videoPrepared;
    boolean replaying;
    private MyVideoView videoView;
    private View controls;
    private View errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_video_full_screen);
        Intent intent = getIntent();
        news = NewsItem.fromContentValues((ContentValues) intent.getParcelableExtra(":news"));
        Bundle bundle = intent.getBundleExtra(":bundle");
        if (bundle != null) {
            bundle.setClassLoader(ONewsScenario.class.getClassLoader());
            scenario = (ONewsScenario) bundle.getParcelable(":scenario");
        }
        from = intent.getIntExtra(":from", 50);

        videoView = (MyVideoView) findViewById(R.id.news_video_view);
        videoView.setOnPreparedListener(new NewsVideoFullScreenPreparedListener(this));
        videoView.setOnCompletionListener(new NewsVideoFullScreenCompletionListener(this));
        videoView.setOnErrorListener(new NewsVideoFullScreenErrorListener(this));
        videoView.setOnTouchListener(new NewsVideoFullScreenTouchListener(this));
        loadingView = findViewById(R.id.news_video_loading);
        errorView = findViewById(R.id.news_video_error);
        errorView.setOnClickListener(new NewsVideoFullScreenTapListener(this));
        controls = findViewById(R.id.news_video_controls);
        findViewById(R.id.news_video_back).setOnClickListener(new NewsVideoFullScreenBackListener(this));
        findViewById(R.id.news_video_replay).setOnClickListener(new NewsVideoFullScreenReplayListener(this));
        View debug = findViewById(R.id.news_video_debug);
        debug.setOnClickListener(new NewsVideoFullScreenDebugListener(this));
        debug.setVisibility(DebugConfig.getInstance().isEnabled() ? View.VISIBLE : View.GONE);

        if (news == null || scenario == null) {
            finish();
            return;
        }
        loadDetail();
    }

    private void loadDetail() {
        loadingView.setVisibility(View.VISIBLE);
        ResultHolder holder = new ResultHolder(scenario);
        holder.getItems().add(news.getContentId());
        new NewsVideoFullScreenDetailLoadCallback(this).execute(holder);
    }

    /** The detail came with a video address (NewsVideoFullScreenDetailLoadCallback). */
    void onDetailLoaded() {
        detailResult = news.getRawJson();
        if (NetworkUtils.isNetworkAvailable(this) && !NetworkUtils.isWifiConnected(this)) {
            NewsVideoActivity.askMobileData(this, new NewsVideoFullScreenControlListener(this));
            return;
        }
        startPlayback(false);
    }

    /** Opens the video from its start; a replay also hides the controls it was started from. */
    void startPlayback(boolean replay) {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        if (replay) {
            hideControls();
        }
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
        handler.postDelayed(new NewsVideoFullScreenCheckRunnable(this), PREPARE_TIMEOUT);
    }

    void onPrepareTimeout() {
        videoView.stopPlayback();
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /** The stream broke off while the network is up: its address is asked for again. */
    void reconnect() {
        loadDetail();
    }

    /** A video address as JSON ({"url": ...}), as the article template sends it (message 1001). */
    void initJsonData(String json) {
        try {
            videoUrl = new JSONObject(json).getString("url");
            startPlayback(false);
        } catch (JSONException e) {
            onPrepareTimeout();
        }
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
        controls.setVisibility(View.VISIBLE);
    }

    void hideControls() {
        controls.setVisibility(View.GONE);
    }

    void exit() {
        finish();
    }

    void logDebug(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        videoView.stopPlayback();
        super.onDestroy();
    }
}
