/*
 * Shows a match's full-score web page in a WebView that is rebuilt on each load, plus a header
 * with the team name and online count, and share actions. launch packs the extras. onCreate reads
 * them, binds views, then calls refreshContent, which either loads the page, shows a spinner and
 * retries after a delay, or shows the error view, depending on network state. A FullScoreHandler
 * takes the WEB_REFRESH, FOOTER_REFRESH and SCORE_REFRESH messages: onResume schedules WEB_REFRESH
 * after refreshIntervalMs, and onPause and onDestroy cancel all three. Score items build up in
 * scoreList, and fetchScores asks only for items newer than the last one held.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.comment.CommentRequest2;
import com.cmcm.comment.CommentRequestBuilder;
import com.cmcm.c.model.CommentItem;
import com.cmcm.config.AppConfig;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.cricket.MatchInfo;
import com.cmcm.onews.report.PageViewBuilder;
import com.cmcm.onews.report.ReportBuilder3;
import com.cmcm.onews.ui.widget.ActionMenu;
import com.cmcm.onews.ui.widget.MareriaProgressBar;
import com.cmcm.onews.ui.widget.ShareListener;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.NetworkUtil;
import com.cmcm.onews.util.share.ShareDialog;

import java.lang.reflect.Method;
import java.util.List;

public class NewsFullScoreActivity
        extends NewsBaseActivity
        implements ShareListener {

    private TextView teamNameView;
    private DetailWebview webView;
    private String contentId;
    String matchId;
    private FrameLayout webContainer;
    private static final int WEB_REFRESH = 2;
    private static final int FOOTER_REFRESH = 1;
    private static final int SCORE_REFRESH = 0;
    private boolean webLoaded;
    private boolean viewInflated = false;
    private RelativeLayout refreshLayout;
    private ImageView loadingIcon;
    private LinearLayout progressContainer;
    private MareriaProgressBar progressBar;
    private RelativeLayout errorLayout;
    private LinearLayout loadingLayout;
    private String teamName;
    private LinearLayout shareBar;
    private ViewStub errorViewStub;
    private TextView onlineCountText;
    private LinearLayout onlineCountLayout;
    private TextView footerText;
    private long onlineCount;
    private List scoreList;
    private String shareUrl;
    private String newsTitle;
    private String relatedContentId;

    /**
     * The extra keys written here must match the ones readIntent reads; onlineCount travels as a
     * long.
     */
    public static void launch(Context context, String contentId, String matchId, String relatedContentId, String teamName, long onlineCount, String shareUrl, String newsTitle) {
        Intent intent = new Intent(context, NewsFullScoreActivity.class);
        intent.putExtra("key_match_id", matchId);
        intent.putExtra(":related_contentid", relatedContentId);
        intent.putExtra("key_team_name", teamName);
        intent.putExtra("key_on_line_count", onlineCount);
        intent.putExtra("key_share_url", shareUrl);
        intent.putExtra("key_news_title", newsTitle);
        intent.putExtra(":contentid", contentId) ;
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Logger.enabled) {
            Logger.log("NewsFullScoreActivity onCreate");
        }
        this.setContentView(R.layout.full_score);
        readIntent(getIntent());
        initViews();
        // Passing false marks this as the first open, so with no network the error view is shown
        // instead of the spinner.
        refreshContent(false);
    }

    private void readIntent(Intent intent) {
        if (intent == null) {
            finish();
        }
        this.contentId = intent.getStringExtra(":contentid");
        this.matchId = intent.getStringExtra("key_match_id");
        this.teamName = intent.getStringExtra("key_team_name");
        this.shareUrl = intent.getStringExtra("key_share_url");
        this.newsTitle = intent.getStringExtra("key_news_title");
        this.relatedContentId = intent.getStringExtra(":related_contentid");
        // A missing count defaults to 0, and updateOnlineCount then hides the count layout.
        this.onlineCount = intent.getLongExtra("key_on_line_count", 0L);
        // The configured value is multiplied by 1000 in int arithmetic; for example a setting of
        // 30 gives 30000 ms, the delay onResume uses for WEB_REFRESH.
        refreshIntervalMs = AppConfig.getInstance().getNewsConfig().getRefreshInterval() * 1000;
    }

    private void initViews() {
        webContainer = (FrameLayout) findViewById(R.id.webContainer);
        teamNameView = (TextView) findViewById(R.id.teamNameView);
        onlineCountLayout = (LinearLayout) findViewById(R.id.onlineCountLayout);
        onlineCountText = (TextView) findViewById(R.id.onlineCountText);
        shareBar = (LinearLayout) findViewById(R.id.shareBar);
        footerText = (TextView) findViewById(R.id.footerText);
        errorViewStub = (ViewStub) findViewById(R.id.errorViewStub);

        findViewById(R.id.backButton).setOnClickListener(new FullScoreBackClickListener(this));

        shareBar.setOnClickListener(new FullScoreRefreshClickListener(this));
        setTeamName(this.teamName);
        updateOnlineCount(onlineCount);
    }

    /**
     * A positive argument replaces the stored count and shows the layout. A zero or negative
     * argument keeps the stored count, and the layout is hidden only if that stored count is also
     * not positive. For example, a stored 5 followed by a call with 0 leaves 5 on screen.
     */
    private void updateOnlineCount(long onlineCount) {
        if (onlineCount > 0L) {
            this.onlineCount = onlineCount;
            this.onlineCountText.setText(this.onlineCount + " ");
            this.onlineCountLayout.setVisibility(View.VISIBLE);
        }
        if (this.onlineCount <= 0L) {
            this.onlineCountLayout.setVisibility(View.GONE);
        }
    }

    private void setTeamName(String teamName) {
        if (!TextUtils.isEmpty(teamName)) {
            this.teamNameView.setText(teamName);
        }
    }

    private ActionMenu shareDialog;

    /**
     * Nothing happens unless both matchId and shareUrl are set; action 3 is reported before any
     * dialog opens.
     */
    final void share() {
        if (TextUtils.isEmpty(this.matchId) || TextUtils.isEmpty(this.shareUrl)) {
            return;
        }
        new ReportBuilder3().setAction(3).report();
        if (NetworkUtil.isNetworkAvailable()) {
            showShareDialog();
        } else {
            showSystemShare();
        }
    }

    private void showShareDialog() {
        // The menu is built once and reused; this activity is its ShareListener, so the user's
        // choice comes back through onShare.
        if (this.shareDialog == null) {
            this.shareDialog = new ActionMenu(this, null);
            this.shareDialog.setShareListener(this);
        }
        this.shareDialog.show();
    }

    private void showSystemShare() {
        ShareDialog.show(this, "", getResources().getString(R.string.onews_sdk_share_title), this.shareUrl, "");
    }

    private void shareToApp(String pkg) {
        ShareDialog.show(this, pkg, this.newsTitle, this.shareUrl, "");
    }

    private void showShareChooser() {
        ShareDialog.show(this, "", getResources().getString(R.string.onews_sdk_share_title), this.shareUrl, "");
    }

    /**
     * Null-tolerant and sets visibility only when it differs, so it can be handed views such as
     * shareBar regardless of their current state.
     */
    private void showView(View view) {
        if ((view != null) && (view.getVisibility() != View.VISIBLE)) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void hideView(View view) {
        if ((view != null) && (view.getVisibility() != View.GONE)) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * When connected, any error view is hidden and the page loads. A click with no network shows
     * the spinner for 500 ms. On first open with no network, the error view is shown instead.
     */
    void refreshContent(boolean isClickEvent) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (this.errorLayout != null) {
                this.errorLayout.setVisibility(View.GONE);
            }
            showView(this.shareBar);
            loadWebContent();
        } else if (isClickEvent) {
            showLoading();
            // The Handler binds to the calling thread's looper, so the runnable runs on that
            // thread 500 ms later.
            new Handler().postDelayed(new FullScoreLoadRunnable(this), 500L);
        } else {
            // errorLayout stays null until the stub has been inflated once.
            if (this.errorLayout == null) {
                inflateErrorView();
            }
            this.errorLayout.setVisibility(View.VISIBLE);

            hideView(this.shareBar);
        }

    }

    private void inflateErrorView() {
        // A ViewStub can be inflated only once, so viewInflated guards the call; showLoading and
        // hideLoading also check it before touching the fields set here.
        if (!this.viewInflated) {
            this.errorViewStub.inflate();
            this.errorLayout = ((RelativeLayout) findViewById(R.id.errorLayout));

            this.loadingLayout = ((LinearLayout) findViewById(R.id.loadingLayout));
            this.progressContainer = ((LinearLayout) findViewById(R.id.progressContainer));
            this.loadingIcon = ((ImageView) findViewById(R.id.loadingIcon));
            this.refreshLayout = ((RelativeLayout) findViewById(R.id.refreshLayout));
            this.progressBar = ((MareriaProgressBar) findViewById(R.id.progressBar));
            this.refreshLayout.setOnClickListener(new FullScoreClickListener(this));
        }
        this.viewInflated = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the web view and clearing handler messages stops periodic refreshes while the
        // screen is not shown; onResume starts them again.
        pauseWebView();
        removeHandlerMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportPageView();
        resumeWebView();
        // sendDelayedMessage first removes any pending WEB_REFRESH, so repeated resumes leave at
        // most one queued.
        sendDelayedMessage(WEB_REFRESH, refreshIntervalMs);
    }

    private void reportPageView() {
        new PageViewBuilder().setAction(5).setContentId(this.contentId).report();
    }

    int refreshIntervalMs;

    private void removeHandlerMessages() {
        // handler is set to null in onDestroy, hence the check.
        if (handler != null) {
            handler.removeMessages(FOOTER_REFRESH);
            handler.removeMessages(SCORE_REFRESH);
            handler.removeMessages(WEB_REFRESH);
        }
    }

    public void pauseWebView() {
        // Runs only once a page has been loaded; WebView.onPause is called through reflection, and
        // any exception is ignored.
        if ((this.webLoaded) && (this.webView != null)) {
            try {
                Method onPause = Class.forName("android.webkit.WebView").getMethod("onPause", (Class[]) null);
                onPause.invoke(this.webView, (Object[]) null);
            } catch (Exception e) {
            }
        }
    }

    public void resumeWebView() {
        // Mirrors pauseWebView, calling WebView.onResume through reflection and ignoring any
        // exception.
        if ((this.webLoaded) && (this.webView != null)) {
            try {
                Method onResume = Class.forName("android.webkit.WebView").getMethod("onResume", (Class[]) null);
                onResume.invoke(this.webView, (Object[]) null);
            } catch (Exception e) {
            }
        }
    }

    private void loadWebContent() {
        // Each load destroys the previous WebView and creates a new one, so the container holds at
        // most one web view.
        destroyWebView();
        this.webView = new DetailWebview(this, false);
        this.webView.setBackgroundColor(getResources().getColor(R.color.webBackground));
        configureWebSettings();
        setWebClient();
        setChromeClient();
        this.webView.onResume();


        String language = NewsSdk.INSTAMCE.getLanguage();
        // An empty or null language falls back to en_US.
        if(TextUtils.isEmpty(language)){
            language = "en_US";
        }
        String url = "";
        // Any language string containing "hi" is sent as hi_in; others are URL-encoded as given.
        // For example, "hi_IN" gives lan=hi_in and "en_US" gives lan=en_US.
        if(language.contains("hi")){
            url = "http://www.fullscore.example/activity/2016/icc/fullscore.html?mid=" + Uri.encode(matchId) + "&lan=hi_in";
        }else {
            url = "http://www.fullscore.example/activity/2016/icc/fullscore.html?mid=" + Uri.encode(matchId) + "&lan="+ Uri.encode(language);
        }
        this.webView.loadUrl(url);
        // Index 0 puts the web view beneath any other children of the container.
        this.webContainer.addView(this.webView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // webLoaded stays true from here on, which enables pauseWebView and resumeWebView.
        this.webLoaded = true;
        fetchTeamInfo();
    }

    private void fetchTeamInfo() {
        if (TextUtils.isEmpty(this.teamName)) {
            // The team name is fetched only when none came with the intent. The WEB_REFRESH
            // message below is sent straight away either way.
            new FullScoreTeamTask(this).execute(new Void[0]);
        }
        // Message.obtain takes a message from the shared pool rather than allocating a new one.
        Message message = Message.obtain();
        message.what = WEB_REFRESH;
        this.handler.sendMessage(message);
    }


    /**
     * Returns the last element of scoreList, or null when the list is null or empty; elements of
     * the raw list are cast to CommentItem.
     */
    private CommentItem getLastItem() {
        CommentItem item = null;
        if ((scoreList != null) && (scoreList.size() != 0)) {
            item = (CommentItem) scoreList.get(scoreList.size() - 1);

            if (item == null) {
                item = null;
            }
        }
        return item;
    }

    final void fetchScores() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            CommentItem lastItem = getLastItem();
            // With no item held, all comments for the match are requested; otherwise only those
            // after the last item's id and timestamp. Offline, the method does nothing and
            // schedules no retry itself.
            CommentRequest2 request =  lastItem == null ? new CommentRequestBuilder().allComments().setMatchId(this.matchId) : new CommentRequestBuilder().newComments().setLastCommentId(lastItem.getId()).setLastTime(lastItem.getTimestamp()).setMatchId(this.matchId);
            new FullScoreRequestCallback(this).send(request);
        }
    }

    private void configureWebSettings() {
        WebSettings webSettings = this.webView.getSettings();
        if (webSettings != null) {
            // JavaScript and DOM storage are enabled for the page; each version-guarded call runs
            // only on API levels at or above its check.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setUseWideViewPort(true);
            webSettings.setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webSettings.setAllowUniversalAccessFromFileURLs(false);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webSettings.setDisplayZoomControls(false);
            }
        }
    }

    private void setWebClient() {
        this.webView.setWebViewClient(new FullScoreWebViewClient(this));
    }

    private void setChromeClient() {
        this.webView.setWebChromeClient(new FullScoreChromeClient(this));
    }

    /**
     * A non-null MatchInfo replaces teamName with its short title; a null one hides the team name
     * view.
     */
    void updateHeader(MatchInfo matchInfo) {
        if (matchInfo != null) {
            MatchInfo cricketInfo = matchInfo;
            if (cricketInfo != null) {
                String shortTitle = cricketInfo.getShortTitle();
                this.teamName = shortTitle;
                this.teamNameView.setText(shortTitle);
            }
        } else {
            teamNameView.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty text leaves the layout as it is; non-digit text hides it. A digit string is
     * shown with a floor of 1, so "0" displays as "1". A digit string beyond long range makes
     * Long.valueOf throw. The stored onlineCount is not changed.
     */
    final void updateOnlineCountText(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (TextUtils.isDigitsOnly(text)) {
                String countText = text;

                long count = Long.valueOf(countText).longValue();
                if (count < 1L) {
                    countText = "1";
                }
                this.onlineCountText.setText(countText + " ");
                this.onlineCountLayout.setVisibility(View.VISIBLE);
            } else {
                this.onlineCountLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only acts once the error view has been inflated; INVISIBLE keeps the progress container's
     * space in the layout while the spinner runs.
     */
    private void showLoading() {
        if (this.viewInflated) {
            this.refreshLayout.setBackgroundResource(R.drawable.loading_background);
            this.progressContainer.setVisibility(View.INVISIBLE);
            this.loadingIcon.setVisibility(View.GONE);
            this.loadingLayout.setVisibility(View.VISIBLE);
            this.progressBar.startSpinning();
        }
    }

    /**
     * Reverses showLoading: restores the progress container and icon, stops the spinner and resets
     * the background.
     */
    final void hideLoading() {
        if (this.viewInflated) {
            this.progressContainer.setVisibility(View.VISIBLE);
            this.loadingIcon.setVisibility(View.VISIBLE);
            this.progressBar.stopSpinning();
            this.loadingLayout.setVisibility(View.GONE);
            this.refreshLayout.setBackgroundResource(R.drawable.normal_background);
        }
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    final void finishActivity() {
        finish();
    }

    FullScoreHandler handler = new FullScoreHandler(this);

    /**
     * The first list is kept by reference, and later lists are appended into that same object, so
     * it must support addAll. A null first argument leaves scoreList null.
     */
    void addScores(List scores) {
        if (this.scoreList == null) {
            this.scoreList = scores;
            return;
        }
        this.scoreList.addAll(scores);
    }

    /**
     * Removing pending messages with the same what keeps at most one queued per kind. Once handler
     * is null, the call does nothing.
     */
    void sendDelayedMessage(int messageWhat, long delayMillis) {
        Message message = Message.obtain();
        message.what = messageWhat;
        if (this.handler != null) {
            this.handler.removeMessages(messageWhat);
            this.handler.sendMessageDelayed(message, delayMillis);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Messages are removed before handler is nulled, so no queued refresh reaches the
        // destroyed activity.
        removeHandlerMessages();
        this.handler = null;
        destroyWebView();
    }

    private void destroyWebView() {
        // The web view is detached from its parent before being destroyed; nulling the field makes
        // repeated calls no-ops.
        if (this.webView != null) {
            try {
                ViewGroup viewGroup = (ViewGroup) this.webView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(this.webView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView = null;
        }
    }

    @Override
    public void onShare(int type, boolean yesNoReport, int position, boolean hasDeleteAction) {
        // Returns without sharing when NewsSdk.INSTAMCE.isEnabled() is true. Codes 0 to 4 each
        // pass a fixed app package name with the news title, code 9 opens the generic chooser, and
        // any other code is ignored.
        if (NewsSdk.INSTAMCE.isEnabled()) {
            return;
        }
        switch (type) {
            case 0:
                shareToApp("com.facebook.katana");
                break;
            case 1:
                shareToApp("com.twitter.android");
                break;
            case 2:
                shareToApp("com.google.android.apps.plus");
                break;
            case 3:
                shareToApp("com.bsb.hike");
                break;
            case 4:
                shareToApp("com.whatsapp");
                break;
            case 9:
                showShareChooser();
                break;
            default:
                break;
        }

    }
}
