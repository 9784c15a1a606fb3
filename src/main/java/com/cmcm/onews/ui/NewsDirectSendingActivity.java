/*
 * Shows one sports match from a news item passed in the launching intent. Depending on the data,
 * it builds a tabbed pager of match fragments, fetches the match first, or shows an error view.
 * Tab titles come from a configured name string or from a fallback table. Each title has a
 * fragment class name kept in step with it, and that name is used to save and restore the selected
 * tab for each match. Delayed UI jobs (refresh countdown, loading spinner, bubbles, ad banner,
 * toasts) all go through one handler, which onDestroy drains before dropping it. Sharing and the
 * open, leave and tab reports choose their variant from the launch source and the related ids.
 */
package com.cmcm.onews.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.config.AppConfig;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.event.EventNetworkChanged;
import com.cmcm.onews.event.NewsEvent;
import com.cmcm.onews.fragment.CommentInputCallback;
import com.cmcm.onews.fragment.NewsDirectCommentsFragment;
import com.cmcm.onews.fragment.NewsDirectSendingScoreFragment;
import com.cmcm.onews.fragment.NewsDirectSendingTextFragment;
import com.cmcm.onews.fragment.NewsDirectSendingVedioFragment;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ScenarioIds;
import com.cmcm.onews.model.link.OnewsUri;
import com.cmcm.onews.model.link.UriParser;
import com.cmcm.onews.model.cricket.MatchImage;
import com.cmcm.onews.model.cricket.MatchInfo;
import com.cmcm.onews.model.cricket.TeamScore;
import com.cmcm.onews.network.ConnectionState;
import com.cmcm.onews.report.AdReportManager;
import com.cmcm.onews.report.FromReportBuilder;
import com.cmcm.onews.report.LaunchReportBuilder;
import com.cmcm.onews.report.NotificationReportBuilder;
import com.cmcm.onews.report.PushReportBuilder;
import com.cmcm.onews.report.ShareReportBuilder;
import com.cmcm.onews.report.TabReportBuilder;
import com.cmcm.onews.ui.atlas.HackyViewPager;
import com.cmcm.onews.ui.card.NewsReporter;
import com.cmcm.onews.ui.indicator.PagerSlidingTabStrip;
import com.cmcm.onews.ui.widget.ActionMenu;
import com.cmcm.onews.ui.widget.MareriaProgressBar;
import com.cmcm.onews.ui.widget.OnewsVoteView;
import com.cmcm.onews.ui.widget.PopupWindowFactory;
import com.cmcm.onews.ui.widget.ShareListener;
import com.cmcm.onews.ui.widget.VoteSide;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.DebugConfig;
import com.cmcm.onews.util.DimenUtil;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.share.ShareDialog;
import com.cmcm.c.model.ScoreResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewsDirectSendingActivity extends NewsBaseActivity implements
        CommentInputCallback, ShareListener {

    /**
     * Static, so every instance shares one buffer. onCreate clears it and appends a step marker,
     * and onPause stores its contents in preferences, so the stored trace covers only the latest
     * screen.
     */
    public static StringBuffer logBuffer = new StringBuffer();

    private MareriaProgressBar progressBar;
    /**
     * Read from the ":news" extra. loadContent builds the pager only when its match list is
     * non-empty, and bindMatch indexes into that list with currentIndex.
     */
    NewsItem news;

    ONewsScenario scenario;
    String relatedContentId;
    String relatedUpack;
    /**
     * Read from ":related_from", defaulting to 0. handleBack finishes directly when it equals 56.
     */
    public int relatedFrom = 0;
    /**
     * Position in the item's match list, taken from the "index" extra. bindMatch clamps it to the
     * last match.
     */
    private int currentIndex;

    String matchId;
    String matchStatus;

    private TextView statusView;
    private TextView countView;
    private LinearLayout countLayout;
    private FrameLayout videoContainer;
    private LinearLayout liveLayout;

    private LinearLayout contentLayout;
    private TextView titleText;
    private RelativeLayout loadingContainer;
    /**
     * Becomes true once inflateEmptyView has inflated the empty stub. showLoading and hideLoading
     * do nothing until then, because every view they touch comes from that stub.
     */
    private boolean inflated = false;

    /**
     * Posted by scheduleCountdown after the configured refresh interval, and removed in onDestroy.
     */
    private Runnable countdownRunnable = new DirectSendingRunnable(this);

    // 新增加载的fragment需要将类名追加到这个数组中
    private List fragmentNames = new ArrayList();
    /**
     * Entry i must describe the fragment whose class name is entry i of fragmentNames, because
     * selectTab, reportTabView and updateTabVisibility look up the class by pager position.
     */
    private ArrayList tabTitles = new ArrayList<String>();
    private PagerSlidingTabStrip tabStrip;
    Runnable refreshRunnable = new DirectSendingDeferredRunnable(this);
    private HackyViewPager viewPager;

    private Runnable hideBubbleRunnable;

    private Runnable voteRunnable;

    MatchInfo matchInfo;
    /**
     * Set by onScoreUpdate the first time a side qualifies, so the support bubble appears at most
     * once per activity instance.
     */
    private boolean voteShown = false;

    OnewsVoteView voteView;
    private TextView leftBubble;
    private TextView rightBubble;

    int currentPosition;  // 当前的tab位置

    MatchInfo currentMatch;
    private int pendingTab = 0;

    /**
     * The one handler for delayed UI work. onDestroy removes each known runnable and then nulls
     * it; onTextSubmitted and showAdBanner check it for null before posting.
     */
    DirectSendingHandler uiHandler = new DirectSendingHandler(this);

    private PopupWindow popupWindow; // 用来弹出提示

    private String pushId;

    private ViewStub errorViewStub;
    private NewsIdErrorView errorView;
    private View tabDivider;

    NewsDirectSendingVedioFragment videoFragment;
    NewsDirectSendingScoreFragment scoreFragment;
    NewsDirectSendingTextFragment textFragment;
    NewsDirectCommentsFragment commentsFragment;

    FrameLayout adContainer;
    private Runnable adRunnable;
    private LinearLayout progressLayout;

    private ViewStub errorStub;
    private RelativeLayout emptyLayout;
    private LinearLayout loadingLayout;
    private ImageView loadingIcon;
    private Runnable loadingRunnable;
    private Runnable timeoutRunnable;
    /**
     * Packs the item as ContentValues and the scenario inside a nested bundle. The new-task flag
     * is added only for a non-activity context, which Android requires when starting an activity
     * from outside one. If context, news or scenario is null, nothing starts and an error is
     * logged.
     */
    public static void start(Context context, NewsItem news,
                             ONewsScenario scenario, String relatedContentId, int pos,
                             int from, Bundle b) {
        if (context != null && news != null && scenario != null) {
            Intent intent = new Intent(context, NewsDirectSendingActivity.class);
            intent.putExtra(":news", news.toContentValues());
            Bundle bundle = new Bundle();
            bundle.putParcelable(":scenario", scenario);
            intent.putExtra(":bundle", bundle);
            intent.putExtra(":from", from);
            intent.putExtra(":related_contentid", relatedContentId);
            intent.putExtra("index", pos);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        } else {
            Logger.error("从首页新闻列表页进来 崩溃了 有空指针异常");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("NewsDirectSendingActivity onCreate");
        // Portrait is fixed here. enterFullscreen and exitFullscreen later switch between
        // landscape and portrait around video playback.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_direct_sending);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        // Clearing the shared buffer first keeps the trace saved in onPause limited to this
        // launch.
        logBuffer.setLength(0);
        logBuffer.append("1、进入详情页onCreate()\n");
        try {
            // 读取extra时, 异常的intent会抛出异常
            Intent destIntent = getIntent();
            destIntent.getStringExtra("SecurityCheck");
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        try {
            Bundle bundle = intent.getBundleExtra(":bundle");
            if (bundle != null) {
                // The class loader must be set before getParcelable so the scenario can be
                // unmarshalled from the nested bundle.
                bundle.setClassLoader(ONewsScenario.class.getClassLoader());
                scenario = (ONewsScenario) bundle.getParcelable(":scenario");
            }
            news = NewsItem.fromContentValues((ContentValues) intent.getParcelableExtra(":news"));
            // When the extra is absent, from defaults to 50, which is one of the values for which
            // handleBack simply finishes.
            from = intent.getIntExtra(":from", 50);
            relatedContentId = intent.getStringExtra(":related_contentid");
            relatedUpack = intent.getStringExtra(":related_upack");
            relatedFrom = intent.getIntExtra(":related_from", 0);
            currentIndex = intent.getIntExtra("index", 0);
            // Push launches also report the push click from the push extras, send a launch report
            // and call notifyFinish on the SDK.
            if (isFromPush()) {
                String notifyId = intent.getStringExtra(":pushid");
                byte pushType = intent.getByteExtra(":pushtype", (byte) 0);
                byte showType = intent.getByteExtra(":showtype", (byte) 0);
                byte imageShowType = intent.getByteExtra(":imgview", (byte) 0);
                reportPush(notifyId, news.getContentId(), showType, imageShowType, pushType);
                reportLaunch();
                NewsSdk.INSTAMCE.notifyFinish();
            }
        } catch (Exception e) {
            // Any exception while reading extras is only printed. Fields it left unset stay null,
            // and the check below then finishes the activity.
            e.printStackTrace();
        }
        if (news == null || scenario == null) {
            finish();
        }
        // loadContent guards against a null news item itself, so it does not depend on the finish
        // call above.
        loadContent();
        new LaunchReportBuilder().setAction(1).report();
    }

    /**
     * Takes one of three paths. With at least one match, it binds views, lays out, prepares the
     * fade and sends the from report; push and match launches also send a show report through
     * openPlayer. Without matches, a match launch with an item fetches the match asynchronously by
     * content id. Anything else shows the error view.
     */
    final void loadContent() {
        if (news != null && news.getMatches() != null && news.getMatches().size() > 0) {
            bindViews();
            updateLayout(false);
            initFade();
            reportFrom(from);
            if (isFromPush() || isMatchLaunch()) {
                openPlayer("", news);
            }
        } else {
            if (isMatchLaunch() && news != null) {
                fetchMatch(news.getContentId());
            } else {
                showError();
            }
        }
    }

    private void fetchMatch(String contentId) {
        new MatchInfoTask(this).execute(contentId);
    }

    /**
     * Switches the root to the error background and hides the tab bar, pager and vote view before
     * inflating the error stub. The retry button is handled by ErrorClickListener.
     */
    final void showError() {
        findViewById(R.id.detailRoot).setBackgroundColor(getResources().getColor(R.color.errorBackground));
        findViewById(R.id.tabBar).setVisibility(View.GONE);
        findViewById(R.id.viewPager).setVisibility(View.GONE);
        findViewById(R.id.voteView).setVisibility(View.GONE);
        errorViewStub = (ViewStub) findViewById(R.id.errorStub);
        inflateErrorView();
    }

    private void inflateErrorView() {
        // A ViewStub can be inflated only once, so the null check limits inflation to the first
        // call and later calls reuse errorView.
        if (errorView == null) {
            errorView = (NewsIdErrorView) errorViewStub.inflate();
            errorView.findViewById(R.id.errorRetry).setOnClickListener(
                    new ErrorClickListener(this));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Looks up the match layout's views and attaches listeners. It must run before updateLayout,
     * which calls viewPager without a null check.
     */
    private void bindViews() {
        tabDivider = findViewById(R.id.tabBar);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabStrip);
        // A zero underline height removes the strip's underline line.
        tabStrip.setUnderlineHeight(0);

        viewPager = (HackyViewPager) findViewById(R.id.viewPager);

        // 状态更新
        adContainer = (FrameLayout) findViewById(R.id.adContainer);
        statusView = (TextView) findViewById(R.id.statusText);
        countLayout = (LinearLayout) findViewById(R.id.countLayout);
        countView = (TextView) findViewById(R.id.countText);
        videoContainer = (FrameLayout) findViewById(R.id.videoContainer);

        liveLayout = (LinearLayout) findViewById(R.id.liveLayout);

        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        titleText = (TextView) findViewById(R.id.titleText);
        loadingContainer = (RelativeLayout) findViewById(R.id.loadingContainer);

        voteView = (OnewsVoteView) findViewById(R.id.voteView);

        errorStub = (ViewStub) findViewById(R.id.emptyStub);

        // 支持气泡
        leftBubble = (TextView) findViewById(R.id.leftBubble);
        rightBubble = (TextView) findViewById(R.id.rightBubble);

        voteView.setOnVoteListener(new TeamSideListener(this));
        findViewById(R.id.backButton).setOnClickListener(
                new DirectSendingBackClickListener(this));

        contentLayout.setOnClickListener(new DirectSendingSubmitClickListener(this));

        liveLayout.setOnClickListener(new NetworkAwareClickListener(this));

        // showPopup drops the tip popup below this view.
        popupAnchor = findViewById(R.id.popupAnchor);
    }

    /**
     * Reloads the video fragment's web view only when the fragment is attached and its class is
     * the one at currentPosition, so a video tab that is not selected is left alone.
     */
    final void refreshFragment() {
        if (videoFragment != null && videoFragment.isAdded()) {
            if (fragmentNames != null && videoFragment.getClass().getName().equals(fragmentNames.get(currentPosition))) {
                videoFragment.refreshWebView();
            }
        }
    }

    /**
     * Sharing needs a matchId. With a network it opens the action menu, whose choice comes back
     * through onShare; offline it opens the share dialog directly with the generic title. The tab
     * report with action 3 is sent in every case.
     */
    final void share() {
        if (!TextUtils.isEmpty(matchId)) {
            new ShareReportBuilder().setAction(3).report();
            if (NetworkUtils.isNetworkAvailable(this)) {
                showShareMenu();
            } else {
                openWebShare();
            }
        }
        reportTabView(3);
    }

    private void showShareMenu() {
        // The menu is created once and reused. This activity is its share listener, so choices
        // arrive in onShare.
        if (actionMenu == null) {
            actionMenu = new ActionMenu(this, null);
            actionMenu.setShareListener(this);
        }
        actionMenu.show();
    }

    private void openWebShare() {
        pendingTab = 1;
        ShareDialog.show(this, "", getResources().getString(R.string.onews_sdk_share_title), buildShareUrl(), "");
    }

    /**
     * A missing language is treated as en_US. Languages containing en_US and all others each have
     * their own default content id, used when relatedContentId is empty, and their own referrer
     * source. It reads currentMatch, which bindMatch sets, so it must run after bindMatch.
     */
    final String buildShareUrl() {
        String contentId = relatedContentId;
        String referrer = null;
        String language = NewsSdk.INSTAMCE.getLanguage();
        if (TextUtils.isEmpty(language)) {
            language = "en_US";
        }
        if (language.contains("en_US")) {
            if (TextUtils.isEmpty(contentId)) {
                contentId = "9319350";
            }
            referrer = "utm_source%3D200091";
        } else {
            if (TextUtils.isEmpty(contentId)) {
                contentId = "9331571";
            }
            referrer = "utm_source%3D200092";
        }
        String url = null;
        String reportType = "";

        // The only difference for mode 2 is an extra mod parameter with value "1"; both branches
        // end with the current match id.
        if (currentMatch.getMode() == 2) {
            reportType = "1";
            url = "http://www.news.example/activity/push/instanews/topic/?contentid="
                + contentId + "&f=cm&clicktype=0&mod=" + reportType
                + "&feature=1&referrer=" + referrer + "&mid=" + currentMatch.getId();
        } else {
            url = "http://www.news.example/activity/push/instanews/topic/?contentid="
                + contentId + "&f=cm&clicktype=0&feature=1&referrer=" + referrer + "&mid=" + currentMatch.getId();
        }
        return url;
    }

    /**
     * The text is the score line followed by the title, for example "A vs B: 120/3-98/5 " plus the
     * title. When buildScoreText returns null, the title is used alone. The package name is then
     * reported as the opened app.
     */
    private void shareTo(String packageName) {
        //{score} {newsTitle}
        String scoreText = buildScoreText();
        String shareText = "";
        if (scoreText != null) {
            shareText = scoreText + news.getTitle();
        } else {
            shareText = news.getTitle();
        }
        ShareDialog.show(this, packageName, shareText, buildShareUrl(), "");
        reportOpen(packageName);
    }

    /**
     * Uses the same share URL with the generic title and reports the app name as "more".
     */
    private void shareMore() {
        ShareDialog.show(this, "", getResources().getString(R.string.onews_sdk_share_title), buildShareUrl(), "");

        reportOpen("more");
    }

    /**
     * Push launches are checked first. Because && binds tighter than ||, the second branch is
     * taken when from is 55 or when both relatedContentId and relatedUpack are non-empty. from 56
     * reaches the third branch only if the second did not match.
     */
    public void reportOpen(String appname) {
        if (isFromPush()) {
            NewsReporter.reportItemLater(news, scenario, pushId, appname);
        } else if (from == 55
            || !TextUtils.isEmpty(relatedContentId)
            && !TextUtils.isEmpty(relatedUpack)) {
            NewsReporter.reportItemWithThree(news, scenario, relatedContentId, relatedUpack, appname);
        } else if (from == 56) {
            NewsReporter.reportItemDelayed(news, scenario, relatedContentId,
                    appname);
        } else {
            NewsReporter.reportItemWithKey(news, scenario, appname);
        }
    }

    /**
     * Both this and hideView skip setVisibility when the view is already in the target state, and
     * ignore null, so callers can pass views from stubs that were never inflated.
     */
    private void showView(View targetView) {
        if (targetView != null && targetView.getVisibility() != View.VISIBLE) {
            targetView.setVisibility(View.VISIBLE);
        }
    }

    private void hideView(View targetView) {
        if (targetView != null && targetView.getVisibility() != View.GONE) {
            targetView.setVisibility(View.GONE);
        }
    }

    /**
     * There are three layouts. A live id or a working network shows the pager. When offline on a
     * first load, the spinner shows and is hidden again after 500 ms. Otherwise, when offline,
     * the empty view replaces the content.
     */
    void updateLayout(boolean firstLoad) {
        // In the first two branches, each call runs bindMatch again, which rebuilds the tabs and
        // creates a new pager adapter.
        String id = news.getLiveId();
        if (!TextUtils.isEmpty(id)) {
            if (emptyLayout != null)
                emptyLayout.setVisibility(View.GONE);
            if (contentLayout != null && contentLayout.getVisibility() != View.VISIBLE) {
                contentLayout.setVisibility(View.VISIBLE);
            }
            viewPager.setVisibility(View.VISIBLE);
            showView(liveLayout);
            bindMatch();
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            if (emptyLayout != null)
                emptyLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            showView(contentLayout);
            showView(liveLayout);
            bindMatch();
        } else {
            if (firstLoad) {
                showLoading();
                if (loadingRunnable == null) {
                    loadingRunnable = new DirectSendingLoadRunnable(this);
                }
                // DirectSendingLoadRunnable runs 500 ms later on uiHandler. It is created once and
                // reused, and onDestroy removes it.
                uiHandler.postDelayed(loadingRunnable, 500);
            } else {
                // Reached on the first offline call that is not a first load. inflateEmptyView's
                // own flag also stops a second inflation.
                if (emptyLayout == null) {
                    inflateEmptyView();
                }
                emptyLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                hideView(contentLayout);
                hideView(liveLayout);
            }
        }
        // Runs after every branch, but scheduleCountdown posts only when contentLayout is visible,
        // so the offline empty branch, which hides it, schedules no refresh.
        scheduleCountdown();
    }

    /**
     * The stub also holds the loading views, so they are looked up here once after inflation.
     * Clicks on loadingContainer go to ScoreLoadClickListener.
     */
    private void inflateEmptyView() {
        if (!inflated) {
            errorStub.inflate();
            emptyLayout = (RelativeLayout) findViewById(R.id.emptyLayout);
            loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
            progressLayout = (LinearLayout) findViewById(R.id.progressLayout);
            loadingIcon = (ImageView) findViewById(R.id.loadingIcon);
            loadingContainer = (RelativeLayout) findViewById(R.id.loadingContainer);
            progressBar = (MareriaProgressBar) findViewById(R.id.progressBar);
            loadingContainer.setOnClickListener(new ScoreLoadClickListener(this));
        }

        inflated = true;
    }

    /**
     * Clamps the index to the last match, so index 4 with 3 matches becomes 2. It then stores the
     * match's status and id, binds the vote bars, builds the tabs and the pager, and starts
     * TeamNameTask.
     */
    private void bindMatch() {
        int matchSize = news.getMatches().size();
        if (currentIndex >= matchSize) {
            currentIndex = matchSize - 1;
        }
        currentMatch = news.getMatches().get(currentIndex);
        matchStatus = String.valueOf(currentMatch.getStatus());
        matchId = currentMatch.getId();

        // 绑定投票组件
        if (voteView != null) {
            bindVoteBars();
        }

        // The labels must be loaded before loadTabs, because parseTabs and buildTabs add these
        // strings and test for them by equality.
        liveLabel = this.getResources().getString(R.string.tabLive);
        scorecardLabel = this.getResources().getString(R.string.tabScorecard);
        commentaryLabel = this.getResources().getString(R.string.tabCommentary);
        chatLabel = this.getResources().getString(R.string.tabChat);
        loadTabs(currentMatch.isFinished());
        // An empty list means the configured string yielded no known tab name, so the fixed table
        // is used instead.
        if (tabTitles == null || tabTitles.size() == 0) {
            buildTabs(isScoreEnabled(), currentMatch.isFinished());
        }
        setupPager();

        new TeamNameTask(this).execute();
    }

    /**
     * Chooses the configured tab string by language: en_US (also the default for an empty
     * language) uses the English string, and every other language uses the other string. Both
     * paths end in parseTabs.
     */
    private List loadTabs(boolean isEnd) {
        String language = NewsSdk.INSTAMCE.getLanguage();
        if (TextUtils.isEmpty(language)) {
            language = "en_US";
        }
        String tabs = "";
        if (!language.contains("en_US")) {
            AppConfig config = AppConfig.getInstance();
            tabs = config.getConfig().getOtherTabs();
            return parseTabs(tabs, isEnd);
        } else {
            AppConfig config = AppConfig.getInstance();
            tabs = config.getConfig().getEnTabs();
        }
        return parseTabs(tabs, isEnd);
    }

    /**
     * Splits on "&" and matches Live, Scorecard, Commentary and Chat case-insensitively, adding a
     * title and fragment class together. Unknown names and repeats are skipped, so
     * "chat&Live&chat&Foo" gives Chat, Live. For a finished match, Live and Chat are removed, so
     * "Live&Scorecard&Chat" leaves only Scorecard. An empty string, or "&" (which splits into no
     * names), returns null without clearing tabTitles.
     */
    private List parseTabs(String tabs, boolean isEnd) {
        if (!TextUtils.isEmpty(tabs)) {
            String[] names = tabs.split("&");
            if (names != null && names.length > 0) {
                tabTitles.clear();
                for (int i = 0; i < names.length; i++) {
                    if ("Live".equalsIgnoreCase(names[i])
                            && !tabTitles.contains(liveLabel)) {
                        tabTitles.add(liveLabel);
                        fragmentNames.add(NewsDirectSendingVedioFragment.class.getName());
                    } else if ("Scorecard".equalsIgnoreCase(names[i])
                            && !tabTitles.contains(scorecardLabel)) {
                        tabTitles.add(scorecardLabel);
                        fragmentNames.add(NewsDirectSendingScoreFragment.class.getName());
                    } else if ("Commentary".equalsIgnoreCase(names[i])
                            && !tabTitles.contains(commentaryLabel)) {
                        tabTitles.add(commentaryLabel);
                        fragmentNames.add(NewsDirectSendingTextFragment.class.getName());
                    } else if ("Chat".equalsIgnoreCase(names[i])
                            && !tabTitles.contains(chatLabel)) {
                        tabTitles.add(chatLabel);
                        fragmentNames.add(NewsDirectCommentsFragment.class.getName());
                    }
                }
                if (isEnd) {
                    tabTitles.remove(liveLabel);
                    fragmentNames.remove(NewsDirectSendingVedioFragment.class.getName());
                    tabTitles.remove(chatLabel);
                    fragmentNames.remove(NewsDirectCommentsFragment.class.getName());
                }
                return tabTitles;
            }
        }
        return null;
    }

    /**
     * A null info hides the status view. An info with a short title shows it and keeps it in
     * matchTitle. An info without one leaves the view as it was.
     */
    void showMatchStatus(MatchInfo info) {
        if (info != null) {
            if (info.getShortTitle() != null) {
                matchTitle = info.getShortTitle();
                statusView.setText(matchTitle);
            }
        } else {
            statusView.setVisibility(View.GONE);
        }
    }

    /**
     * With exactly three pages the tab padding is 24. A single tab hides the tab bar and the strip
     * is never attached. The saved fragment class for this matchId chooses the opening page, and
     * selectTab then saves it again and updates the vote and live views.
     */
    private void setupPager() {
        DirectSendingPagerAdapter adapter = new DirectSendingPagerAdapter(
                this, getSupportFragmentManager(), tabTitles);
        viewPager.setOffscreenPageLimit(tabTitles.size()); // 不销毁预加载的fragment

        viewPager.setAdapter(adapter);

        if (adapter.getCount() == 3) {
            tabStrip.setTabPaddingLeftRight(24);
        }

        if (tabTitles != null && tabTitles.size() == 1) {
            tabDivider.setVisibility(View.GONE);
        } else {
            tabStrip.setViewPager(viewPager);
        }
        viewPager.addOnPageChangeListener(new ViewPagerPageListener(this));
        String pageTag = NewsPreferences.getInstance(this)
            .getSendingDirectPageIndex(matchId);
        int position = findTabIndex(pageTag);
        // Guards against a found index beyond the adapter's page count by opening the last page
        // instead.
        if (position >= adapter.getCount()) {
            position = adapter.getCount() - 1;
        }
        viewPager.setCurrentItem(position);
        selectTab(position);
    }

    /**
     * The tab number comes from the fragment class at currentPosition through tabIndexOf. The
     * action codes are given in the parameter comment.
     */
    private void reportTabView(int type/* 1:滑动， 2：点键盘， 3：点分享 */) {
        if (news != null) {
            String tab = null;
            if (fragmentNames != null && fragmentNames.size() > currentPosition) {
                tab = (String) fragmentNames.get(currentPosition);
            }
            new TabReportBuilder().setContentId(news.getContentId())
                .setTab(tabIndexOf(tab))
                .setAction(type)
                .report();
        }
    }

    /**
     * Score is 1, text is 2 and comments are 3. Any other class, including the video fragment,
     * gives 0.
     */
    private int tabIndexOf(String tab) {
        int tabIndex = 0;
        if (tab.equals(NewsDirectSendingScoreFragment.class.getName())) {
            tabIndex = 1;
        } else if (tab.equals(NewsDirectSendingTextFragment.class.getName())) {
            tabIndex = 2;
        } else if (tab.equals(NewsDirectCommentsFragment.class.getName())) {
            tabIndex = 3;
        }
        return tabIndex;
    }

    /**
     * Linear search for the saved class name. An empty tag or no match gives 0, the first tab.
     */
    private int findTabIndex(String tag) {
        int position = 0; // 默认显示第一个tab
        if (!TextUtils.isEmpty(tag)) {
            for (int i = 0; i < fragmentNames.size(); i++) {
                if (tag.equals(fragmentNames.get(i))) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Records the position and updates the vote and live views. It then stores the fragment class
     * name under matchId, so setupPager reopens the same tab the next time this match is shown.
     */
    void selectTab(int position) {
        currentPosition = position;
        updateTabVisibility(currentPosition);
        String fragmentTag = (String) fragmentNames.get(currentPosition);
        {
            NewsPreferences.getInstance(this).setSendingDirectPageIndex(matchId, fragmentTag);
        }
    }

    /**
     * The vote view is hidden only on the comments tab, and the live bar is shown only on the
     * video tab. A position outside fragmentNames counts as neither, so the vote view shows and
     * the live bar hides.
     */
    void updateTabVisibility(int position) {
        // 评论tab隐藏投票组件
        if (fragmentNames != null && fragmentNames.size() > position
            && NewsDirectCommentsFragment.class.getName().equals(fragmentNames.get(position))) {
            hideView(voteView);
        } else {
            showView(voteView);
        }

        // 视频tab显示直播栏
        if (fragmentNames != null && fragmentNames.size() > position
            && NewsDirectSendingVedioFragment.class.getName().equals(fragmentNames.get(position))) {
            showView(liveLayout);
        } else {
            hideView(liveLayout);
        }
    }

    /**
     * Fallback table: finished with scores gives Scorecard, Commentary; finished without gives
     * Scorecard alone; running with scores gives Scorecard, Live, Commentary, Chat; running
     * without gives Scorecard, Live, Chat. Scorecard comes first in every case.
     */
    private void buildTabs(boolean scoreEnabled, boolean finished) {
        tabTitles.clear();
        if (finished) {
            if (scoreEnabled) {
                tabTitles.add(scorecardLabel);
                fragmentNames.add(NewsDirectSendingScoreFragment.class.getName());
                tabTitles.add(commentaryLabel);
                fragmentNames.add(NewsDirectSendingTextFragment.class.getName());
            } else {
                tabTitles.add(scorecardLabel);
                fragmentNames.add(NewsDirectSendingScoreFragment.class.getName());
            }
        } else {
            if (scoreEnabled) {
                tabTitles.add(scorecardLabel);
                fragmentNames.add(NewsDirectSendingScoreFragment.class.getName());
                tabTitles.add(liveLabel);
                fragmentNames.add(NewsDirectSendingVedioFragment.class.getName());
                tabTitles.add(commentaryLabel);
                fragmentNames.add(NewsDirectSendingTextFragment.class.getName());
                tabTitles.add(chatLabel);
                fragmentNames.add(NewsDirectCommentsFragment.class.getName());
            } else {
                tabTitles.add(scorecardLabel);
                fragmentNames.add(NewsDirectSendingScoreFragment.class.getName());
                tabTitles.add(liveLabel);
                fragmentNames.add(NewsDirectSendingVedioFragment.class.getName());
                tabTitles.add(chatLabel);
                fragmentNames.add(NewsDirectCommentsFragment.class.getName());
            }
        }
    }

    /**
     * Always true for en_US and for a missing language. Other languages read the flag from the app
     * config.
     */
    private boolean isScoreEnabled() {
        String language = NewsSdk.INSTAMCE.getLanguage();
        if (TextUtils.isEmpty(language)) {
            language = "en_US";
        }
        boolean scoreEnabled = false;
        if (!language.contains("en_US")) {
            AppConfig config = AppConfig.getInstance();
            scoreEnabled = config.getConfig().isScoreEnabled();
        } else {
            scoreEnabled = true;
        }
        return scoreEnabled;
    }

    /**
     * Needs at least two team images: the first sets the left logo and the second the right, each
     * only when its URL is non-empty. The full names go to VoteBarTask on the background thread.
     */
    final void bindVoteBars() {
        if (currentMatch != null) {
            List<MatchImage> list = currentMatch.getImages();
            if (list != null && list.size() > 1) {
                String nameA = list.get(0).getFullName();
                String nameB = list.get(1).getFullName();
                if (!TextUtils.isEmpty(list.get(0).getUrl())) {
                    voteView.setLeftLogo(list.get(0).getUrl());
                }
                if (!TextUtils.isEmpty(list.get(1).getUrl()))
                    voteView.setRightLogo(list.get(1).getUrl());

                BackgroundThread.post(new VoteBarTask(this, nameA, nameB));
            }
        }
    }

    /**
     * In debug builds the title shows the content id. Only digit-only counts are shown, and values
     * below 1 are shown as 1, so "0" displays "1 " and sets voteCount to 1. Non-digit text hides
     * the count; an empty or null string leaves the layout unchanged.
     */
    final void updateCount(String votesCount) {
        if (DebugConfig.getInstance().isDebug() && news != null) {
            titleText.setText(news.getContentId());
        }

        if (!TextUtils.isEmpty(votesCount)) {
            if (TextUtils.isDigitsOnly(votesCount)) {
                voteCount = Long.valueOf(votesCount);
                if (voteCount < 1) {
                    voteCount = 1;
                    votesCount = "1";
                }
                countView.setText(votesCount + " ");
                countLayout.setVisibility(View.VISIBLE);
            } else {
                countLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The last count parsed by updateCount; after any numeric update it is at least 1.
     */
    long voteCount;

    /**
     * Once voteShown is set, later responses are ignored. BubbleTask is created once with the
     * first qualifying side and posted to uiHandler.
     */
    void onScoreUpdate(ScoreResponse response) {
        if (voteShown) {
            return;
        }
        VoteSide side = computeSide(response);
        if (side != null) {
            voteShown = true;
            if (voteRunnable == null) {
                voteRunnable = new BubbleTask(this, side);
            }
            uiHandler.post(voteRunnable);
        }
    }

    /**
     * Fades in the bubble for the given side, then posts BubbleHideTask to hide the bubbles 5000
     * ms later.
     */
    void showBubble(VoteSide side) {
        switch (side) {
            case LEFT:
                Animation leftShow = AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.onews_input_bg_alpha_show);
                leftBubble.setAnimation(leftShow);
                leftBubble.setVisibility(View.VISIBLE);
                break;
            case RIGHT:
                Animation rightShow = AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.onews_input_bg_alpha_show);
                rightBubble.setAnimation(rightShow);
                rightBubble.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
        if (hideBubbleRunnable == null) {
            hideBubbleRunnable = new BubbleHideTask(this);
            uiHandler.removeCallbacks(hideBubbleRunnable);
        }
        uiHandler.postDelayed(hideBubbleRunnable, 5000);

    }

    /**
     * Skipped while finishing. Each bubble is faded out only if it is not already gone, so calling
     * it twice does not replay the animation.
     */
    final void hideBubbles() {
        if (!this.isFinishing()) {
            if (leftBubble != null) {
                if (leftBubble.getVisibility() != View.GONE) {
                    Animation leftDismiss = AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.onews_input_bg_alpha_hide);
                    leftBubble.setAnimation(leftDismiss);
                    leftBubble.setVisibility(View.GONE);
                }
            }
            if (rightBubble != null) {
                if (rightBubble.getVisibility() != View.GONE) {
                    Animation rightDismiss = AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.onews_input_bg_alpha_hide);
                    rightBubble.setAnimation(rightDismiss);
                    rightBubble.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Both scores must be non-empty and digits only. The result is the side whose share of the
     * total is under 10%. For example, A "5" and B "95" give a sum of 100 and an A share of 0.05,
     * so LEFT. "50" and "50" give null. "0" and "0" give a sum of zero, which skips the division
     * and returns null. A is tested first, so A "0" and B "1" gives LEFT.
     */
    private VoteSide computeSide(ScoreResponse response) {
        VoteSide side = null;
        if (!TextUtils.isEmpty(response.getScoreA()) && !TextUtils.isEmpty(response.getScoreB())
                && TextUtils.isDigitsOnly(response.getScoreA()) && TextUtils.isDigitsOnly(response.getScoreB())) {
            float teamA = Float.valueOf(response.getScoreA());
            float teamB = Float.valueOf(response.getScoreB());
            float sum = teamA + teamB;
            if (sum != 0) {
                float pctA = teamA / sum;
                float pctB = teamB / sum;
                if (pctA < 0.1f) {
                    side = VoteSide.LEFT;
                } else if (pctB < 0.1f) {
                    side = VoteSide.RIGHT;
                }
            }
        }


        return side;
    }

    /**
     * Does nothing while finishing. Every event goes to the video fragment if one exists, and a
     * network change to the NO state shows the ad banner.
     */
    @Override
    protected void onEventMessage(NewsEvent event) {
        super.onEventMessage(event);
        if (!this.isFinishing()) {
            if (videoFragment != null) {
                videoFragment.onEventInUiThread(event);
            }
            if (event != null && event instanceof EventNetworkChanged) {
                EventNetworkChanged eventNetworkChanged = (EventNetworkChanged) event;
                ConnectionState connectionState = eventNetworkChanged
                        .getState();
                if (connectionState != null
                        && connectionState == ConnectionState.NO)
                    showAdBanner();
            }
        }
    }

    /**
     * Acts only when the container is not already visible, so repeated offline events post no
     * second task. AdShowTask runs 3000 ms later.
     */
    final void showAdBanner() {
        if (adContainer != null && adContainer.getVisibility() != View.VISIBLE) {
            showView(adContainer);
            if (uiHandler != null) {
                if (adRunnable == null) {
                    adRunnable = new AdShowTask(this);
                }
                uiHandler.postDelayed(adRunnable, 3000);
            }
        }
    }

    /**
     * Shows the spinning layout on the loading background and hides the progress layout and retry
     * icon. It does nothing before the empty stub is inflated.
     */
    private void showLoading() {
        if (inflated) {
            loadingContainer.setBackgroundResource(R.drawable.loading_background);
            progressLayout.setVisibility(View.INVISIBLE);
            loadingIcon.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            progressBar.startSpinning();
        }
    }

    /**
     * Reverses showLoading: the spinner stops, and the retry background, icon and progress layout
     * come back.
     */
    final void hideLoading() {
        if (inflated) {
            progressLayout.setVisibility(View.VISIBLE);
            loadingIcon.setVisibility(View.VISIBLE);
            progressBar.stopSpinning();
            loadingLayout.setVisibility(View.GONE);
            loadingContainer.setBackgroundResource(R.drawable.retry_background);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Routes the back key through handleBack, so fullscreen video is closed before the screen is
     * left.
     */
    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The trace is saved on every pause. Stay time goes to the match report for the ctype
        // given by ScenarioIds.toHexString(8), and to the news report otherwise.
        NewsPreferences.getInstance(this).setDetailLoadStep(logBuffer.toString());
        // Items whose ctype matches ScenarioIds.toHexString(8) report match stay time, and all others
        // report news stay time.
        if (news != null && ScenarioIds.toHexString(8).equals(news.getCtype())) {
            AdReportManager.getInstance().reportMatchStay(readTimer.getDuration());
        } else {
            AdReportManager.getInstance().reportNewsStay(readTimer.getDuration());
        }

        // When isInnerJump() is false, action 8 and the leave report are sent with the read
        // duration, the timer is reset and the popup is dismissed.
        if (!isInnerJump()) {

            reportNewsAction(8, news);
            if (readTimer != null && news != null && scenario != null) {
                reportLeave();
                readTimer.reset();
            }
            dismissPopup();
        }
    }

    /**
     * While the video fragment shows a custom view, back only hides it and empties the video
     * container, keeping the activity. For from 50, 99, 56, 55 or 59, or relatedFrom 56, it just
     * finishes. Any other from first starts the SDK's intent when a configurator exists, printing
     * any failure, and then finishes.
     */
    final void handleBack() {
        if (videoFragment != null && videoFragment.customView != null) {
            videoFragment.hideCustomView();
            if (videoContainer != null) {
                videoContainer.removeAllViews();
            }
        } else if (50 == from || 99 == from || 56 == from
                || 56 == relatedFrom || 55 == from || 59 == from) {
            finish();
        } else {
            if (NewsSdk.INSTAMCE.getConfigurator() != null) {
                try {
                    startActivity(NewsSdk.INSTAMCE.getIntent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            finish();
        }
    }

    protected RelativeLayout fadeLayout;
    protected TextView hintView;
    protected ObjectAnimator fadeAnimator;

    /**
     * Five evenly spaced keyframes (1, 1, 1, 1, 0) keep the layout opaque for the first three
     * quarters of the animation and fade it out in the last quarter. The animator is only built
     * here, not started.
     */
    private void initFade() {
        fadeLayout = (RelativeLayout) findViewById(R.id.fadeLayout);
        hintView = (TextView) findViewById(R.id.hintText);

        fadeAnimator = ObjectAnimator.ofFloat(fadeLayout, "alpha", 1.0f, 1.0f, 1.0f, 1.0f, 0.0f);

    }

    /**
     * Uses the same branch order as reportOpen, with each branch passing the read timer's
     * duration.
     */
    private void reportLeave() {
        if (isFromPush()) {
            NewsReporter.reportItemByIndex(news, readTimer.getDuration(), pushId);
        } else if (from == 55
                || !TextUtils.isEmpty(relatedContentId)
                && !TextUtils.isEmpty(relatedUpack)) {
            NewsReporter.reportItemWithStatus(news, scenario, readTimer.getDuration(), relatedContentId, relatedUpack);
        } else if (from == 56) {
            NewsReporter.reportItemByKeyAsync(scenario, news, readTimer.getDuration(), relatedContentId);
        } else {
            NewsReporter.reportItemPosition(news, scenario, readTimer.getDuration());
        }
    }

    /**
     * Calls reportError with code 2 and the push id, then sends push action 2 with the time in
     * whole seconds since the epoch cast to int. Any exception is printed and swallowed, so the
     * launch continues.
     */
    private void reportPush(String notifyid, String contentid, byte style,
                            byte imageActionType, byte notifyType) {
        try {
            NewsSdk.INSTAMCE.reportError(2, notifyid);
            PushReportBuilder report = new PushReportBuilder();
            report.setAction(2);
            report.setContentId(contentid);
            report.setTime((int) (System.currentTimeMillis() / 1000));
            report.setShowType(style);
            report.setImageType(imageActionType);
            report.setPushType(notifyType);
            report.setPushId(notifyid);
            report.report();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends notification action 4 and a launch report of type 4 on each push launch.
     */
    private static void reportLaunch() {
        NotificationReportBuilder report = new NotificationReportBuilder();
        report.setAction(4);
        report.report();
        new LaunchReportBuilder().setType(4).report();
        Logger.notice("从通知栏进入app report");
    }

    private void reportFrom(int from) {
        new FromReportBuilder().setFrom(from).report();
    }

    /**
     * Posts ToastTask with the submitted text. It is skipped once onDestroy has nulled the
     * handler.
     */
    @Override
    public void onTextSubmitted(String text) {
        if (uiHandler != null) {
            uiHandler.post(new ToastTask(this, text));
        }
    }

    /**
     * Closing the input counts as a tab view with action 2.
     */
    @Override
    public void onInputDismissed() {
        reportTabView(2);
    }

    @Override
    protected void onDestroy() {
        // The runnables must be removed before uiHandler is nulled, because cancelRunnable calls
        // it. Clearing fragmentNames and matchListeners drops references to fragment classes and
        // callbacks.
        super.onDestroy();
        if (videoContainer != null) videoContainer.removeAllViews();
        if (uiHandler != null) {
            cancelRunnable(countdownRunnable);
            cancelRunnable(refreshRunnable);
            cancelRunnable(hideBubbleRunnable);
            cancelRunnable(voteRunnable);
            cancelRunnable(adRunnable);
            cancelRunnable(loadingRunnable);
            uiHandler = null;
        }
        if (fragmentNames != null) {
            fragmentNames.clear();
            fragmentNames = null;
        }
        matchListeners.clear();
        dismissPopup();
    }

    /**
     * Requires a non-null uiHandler. It is only called from onDestroy inside its null check.
     */
    private void cancelRunnable(Runnable runnable) {
        if (runnable != null) {
            uiHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Pairs with enterFullscreen: the container is visible and the screen is landscape while
     * fullscreen, and portrait returns when fullscreen ends.
     */
    public void exitFullscreen() {
        videoContainer.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void removeVedionContainer(View view) {
        videoContainer.removeView(view);
    }

    public void enterFullscreen() {
        videoContainer.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void addVedionContainer(View view) {
        videoContainer.addView(view);
    }

    private View popupAnchor;

    /**
     * Clicks on the popup body go to PopupClickListener, the close button to PopupHideTask and the
     * text to PopupTextClickListener. Text comes from config for languages containing en/EN or
     * hi/HI. Other languages, or empty config text, keep the layout's own text.
     */
    private void bindPopupView() {
        if (popupWindow != null) {
            View view = popupWindow.getContentView();
            if (view != null) {
                view.setOnClickListener(new PopupClickListener(this));
                view.findViewById(R.id.popupClose)
                        .setOnClickListener(new PopupHideTask(this));
                String popupText = null;
                String language = NewsSdk.INSTAMCE.getLanguage();
                if (language.contains("en") || language.contains("EN")) {
                    AppConfig config = AppConfig.getInstance();
                    popupText = config.getConfig().getEnPopupText();
                } else if (language.contains("hi") || language.contains("HI")) {
                    AppConfig config = AppConfig.getInstance();
                    popupText = config.getConfig().getHiPopupText();
                }
                TextView textView = (TextView) view.findViewById(R.id.popupText);
                if (!TextUtils.isEmpty(popupText)) {
                    textView.setText(popupText);
                }
                textView.setOnClickListener(new PopupTextClickListener(this));
            }
        }
    }

    private ActionMenu actionMenu;

    /**
     * Dismisses only a showing popup, so calling it with nothing shown does nothing.
     */
    final void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * While the video container is visible, it reschedules the countdown instead of showing the
     * tip. Otherwise it shows the popup below the anchor, shifted 180 dp left. A dismiss task runs
     * after the configured seconds, or 10 when the config is 0 or less; 10 becomes 10000 ms on
     * BackgroundThread.
     */
    protected void showPopup() {
        if (!isFinishing()) {
            if (videoContainer != null
                    && videoContainer.getVisibility() == View.VISIBLE) {
                scheduleCountdown();
            } else {
                ensurePopup();
                dismissPopup();
                AppConfig config = AppConfig.getInstance();
                int timeout = config.getConfig().getPopupSeconds();
                if (timeout <= 0) {
                    timeout = 10;
                }
                int xOff = -DimenUtil.dpToPx(180);
                popupWindow
                        .showAsDropDown(popupAnchor, xOff, 0);
                if (timeoutRunnable == null) {
                    timeoutRunnable = new PopupDismissTask(this);
                }
                BackgroundThread.postDelayed(timeoutRunnable, timeout * 1000L);
            }
        }
    }

    /**
     * The popup is created once, 210 dp wide with wrap-content height. bindPopupView runs on every
     * call and reattaches the listeners and text.
     */
    private void ensurePopup() {
        if (popupWindow == null) {
            popupWindow = PopupWindowFactory.createPopup(R.layout.popup_tip,
                    this,
                    DimenUtil.dpToPx(210),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    R.drawable.popup_background);
        }
        bindPopupView();
    }

    /**
     * Only sends an item-show report for the player id and item.
     */
    private void openPlayer(String playerId, NewsItem news) {
        NewsReporter.sendItemShow(playerId, news);
    }

    /**
     * Acts only while contentLayout is visible. The interval is the configured refresh minutes, or
     * 3 when the config is 0 or less, so 3 gives 180000 ms. The pending countdown is removed
     * first, so at most one stays queued.
     */
    private void scheduleCountdown() {
        if (contentLayout.getVisibility() == View.VISIBLE) {
            AppConfig config = AppConfig.getInstance();
            int mins = config.getConfig().getRefreshMinutes();
            if (mins <= 0) {
                mins = 3;
            }
            uiHandler.removeCallbacks(countdownRunnable);
            uiHandler.postDelayed(countdownRunnable, mins * 60 * 1000L);
        }
    }

    String matchTitle;
    String liveLabel;
    String scorecardLabel;
    String commentaryLabel;
    String chatLabel;

    /**
     * The player page gets the player id and a lan parameter: a language containing "hi" sends
     * "hi_in", and any other is sent as is, with en_US for an empty one. The page is wrapped in a
     * new NewsItem that copies the current item's content id and summary and adds an open-cms
     * value built from the player id and media type. It is opened through the SDK with the same
     * from and then reported as a click.
     */
    public void openEmbedPlayer(String playerId, String mediaType) {
        String playerUrl = null;
        String language = NewsSdk.INSTAMCE.getLanguage();
        if (TextUtils.isEmpty(language)) {
            language = "en_US";
        }
        playerUrl = "http://www.news.example/activity/2016/icc/player.html?playerid="
            + playerId + "&lan=" + (language.contains("hi") ? "hi_in" : language);

        String ctype = ScenarioIds.toHexString(998);
        Logger.debug("source=" + playerUrl);
        NewsItem item = new NewsItem();
        item.setContentId(news.getContentId());
        item.setSummary(news.getSummary());
        item.setOpenCms(UriParser.combineOpenCms(playerId, mediaType));
        item.setCtype(ctype);
        item.setOriginalUrl(playerUrl);
        NewsSdk.INSTAMCE.openNews(this, ONewsScenario.ofNine(), item, from);
        OnewsUri.reportClick(item, NewsDirectSendingActivity.this);
    }

    @Override
    public ONewsScenario getScenario() {
        return scenario;
    }

    /**
     * addMatchListener skips duplicates, so each listener is called once per notifyMatchListeners.
     * The list is cleared in onDestroy.
     */
    private List matchListeners = new ArrayList();

    /**
     * Passes the current matchInfo field to each registered listener in the order they were added.
     */
    final void notifyMatchListeners() {
        if (matchListeners != null && matchListeners.size() > 0) {
            Iterator<MatchInfoCallback> iterator = matchListeners.iterator();
            while (iterator.hasNext()) {
                MatchInfoCallback listener = iterator.next();
                listener.onGetMatchInfo(matchInfo);
            }
        }
    }

    public MatchInfo getMatchInfo() {
        return matchInfo;
    }

    /**
     * Returns the team scores of matchInfo, or null when no match info is held.
     */
    public List getMatchDetails() {
        List list = null;
        if (matchInfo != null) {
            list = matchInfo.getTeamScores();
        }
        return list;
    }

    /**
     * Builds the score prefix from the first two team entries and returns null with fewer than
     * two. For example, team A with no score and B "123/3" gives "A -/-  vs B 123/3 ". When both
     * scores are empty, no line is built and null is returned.
     */
    private String buildScoreText() {
        String shareText = null;
        List<TeamScore> list = getMatchDetails();
        if (list != null && list.size() > 0) {
            StringBuilder builder = new StringBuilder();
            TeamScore teamOne = null;
            TeamScore teamTwo = null;
            // Only indexes 0 and 1 are read; with three or more entries, teamTwo is still entry 1.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    teamOne = list.get(0);
                } else {
                    teamTwo = list.get(1);
                }
            }
            if (teamOne == null || teamTwo == null) {
                return shareText;
            }
            String nameOne = teamOne.getName();
            String nameTwo = teamTwo.getName();
            String numOne = teamOne.getScore();
            String numTwo = teamTwo.getScore();
            // 全部为空时不生成比分
            if (!TextUtils.isEmpty(numOne) || !TextUtils.isEmpty(numTwo)) {
                if (TextUtils.isEmpty(numOne)) {
                    // nameOne -/-  vs  nameTwo 123/3
                    builder.append(nameOne + " -/- "  + " vs " + nameTwo + " " + numTwo + " ");
                } else if (TextUtils.isEmpty(numTwo)) {
                    //nameOne 123/3 vs nameTwo -/-
                    builder.append(nameOne + " " + numOne + " vs " + nameTwo + " -/- ");
                } else {
                    //nameOne vs nameTwo: 123/3-456/5
                    builder.append(nameOne + " vs " + nameTwo + ": " + numOne + "-" + numTwo + " ");
                }
                shareText = builder.toString();
            }
        }
        return shareText;
    }

    public void addMatchListener(MatchInfoCallback matchListener) {
        if (matchListeners != null && !matchListeners.contains(matchListener))
            matchListeners.add(matchListener);
    }

    public void removeMatchListener(MatchInfoCallback matchListener) {
        if (matchListeners != null && matchListeners.contains(matchListener))
            matchListeners.remove(matchListener);
    }

    /**
     * Every ACTION_DOWN anywhere in the activity is first reported to the comments fragment. The
     * event is always passed on to super, so normal touch handling is unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event != null) {
            int motionAction = event.getAction();
            if (motionAction == MotionEvent.ACTION_DOWN) {
                if (commentsFragment != null)
                    commentsFragment.dispatchTouchEvent();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onShare(int shareType, boolean showLogo,
                              int shareContent, boolean custimizeShareUrl) {
        // Returns at once when the SDK's isEnabled() is true. Otherwise types 0 to 4 pass fixed
        // app package names to shareTo, 9 opens the generic share through shareMore, and other
        // types are ignored.
        if (NewsSdk.INSTAMCE.isEnabled()) {
            return;
        }
        switch (shareType) {
            case 0:
                shareTo("com.facebook.katana");
                break;
            case 1:
                shareTo("com.twitter.android");
                break;
            case 2:
                shareTo("com.google.android.apps.plus");
                break;
            case 3:
                shareTo("com.bsb.hike");
                break;
            case 4:
                shareTo("com.whatsapp");
                break;
            case 9:
                shareMore();
                break;
            default:
                break;
        }
    }
}
