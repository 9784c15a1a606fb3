/*
 * Shows one video news item in a fragment, with a bottom bar for comments and sharing. onCreate
 * reads the news, the scenario and the origin codes from intent extras, and finishes if the news
 * or the scenario is missing. It then builds the views and share targets and shows either the
 * fragment or a no-network view. A global layout listener tracks keyboard visibility and switches
 * the comment bar between its idle and input states. Pause, reload and destroy send playback,
 * share-position and comment-time reports built from the fragment's video progress and the time
 * between resume and pause.
 */
package com.cmcm.onews.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcm.config.ConfigManager;
import com.cmcm.config.LoginConfig;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.event.NewsEvent;
import com.cmcm.onews.fragment.CommentsListener;
import com.cmcm.onews.fragment.NewsOnePageVideoFragment;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ScenarioIds;
import com.cmcm.onews.model.ShareItem;
import com.cmcm.onews.report.ActiveReport;
import com.cmcm.onews.report.AdReportManager;
import com.cmcm.onews.report.AppLaunchReport;
import com.cmcm.onews.report.CommentActionReport;
import com.cmcm.onews.report.DetailEnterReport;
import com.cmcm.onews.report.DetailFromReport;
import com.cmcm.onews.report.DetailReport;
import com.cmcm.onews.report.PushReport;
import com.cmcm.onews.service.NewsReportTask;
import com.cmcm.onews.ui.card.NewsReporter;
import com.cmcm.onews.ui.slide.SlidablePanel;
import com.cmcm.onews.ui.widget.ActionMenu;
import com.cmcm.onews.ui.widget.ShareListener;
import com.cmcm.onews.ui.widget.TouchRemindListener;
import com.cmcm.onews.util.AppUtils;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.DebugConfig;
import com.cmcm.onews.util.DimenUtil;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.ReportThread;
import com.cmcm.onews.util.font.FontManager;
import com.cmcm.onews.util.share.ShareDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class NewsOnePageVideoActivity extends NewsBaseActivity implements CommentsListener, ShareListener, TouchRemindListener {

    /**
     * Display height in pixels, set in initViews. isKeyboardVisible compares the root layout
     * height against it.
     */
    private float screenHeight;
    private SlidablePanel panel;
    NewsItem news;
    /**
     * Origin code read from ":related_from". A value of 56 here stops handleBack from reopening
     * the SDK's main screen, whatever the value of from.
     */
    public int relatedFrom = 0;
    /**
     * Passed to every new fragment and to playback reports, together with relatedContentId.
     */
    String relatedUpack;
    /**
     * Comment id to reply to, set by onCommentIdReceived. onInputHidden clears it, so a later
     * comment is not sent as a reply.
     */
    String replyTo;
    protected RelativeLayout fadeLayout;
    private RelativeLayout rootLayout;
    private LinearLayout bottomLayout;
    private LinearLayout inputLayout;
    private TextView countText;
    private ImageView shareIcon;
    private TextView titleText;
    private int extraFlag = 0;
    private TextView commentButton;
    private RelativeLayout inputBar;
    private View inputDivider;
    EditText commentInput;
    ImageView sendButton;
    ArrayList<ShareItem> shareItems = new ArrayList<ShareItem>();
    /**
     * Registered in onCreate and unregistered in onDestroy. The flag below makes unregistering
     * harmless when registration never happened.
     */
    private BroadcastReceiver loginReceiver = new LoginResultReceiver2(this);
    private boolean loginReceiverRegistered = false;
    /**
     * Static, so it is shared by every instance. onCreate clears it, onPause saves it to
     * preferences, and the error page shows it in debug mode.
     */
    public static StringBuffer debugLog = new StringBuffer();
    private FragmentManager fragmentManager;
    private FrameLayout fragmentContainer;
    private ActionMenu shareDialog;
    private ViewStub noNetStub;
    private NewsOneNoNetView noNetView;
    /**
     * Content id of the item this one was opened from. reloadNews overwrites it with the id of the
     * item being replaced.
     */
    private String relatedContentId;
    private String comment;
    private int keyboardState = 0;

    // entry points for the listener classes of this package
    static void accessShareTo(NewsOnePageVideoActivity activity, int target, boolean useDefault, int action) {
        activity.shareTo(target, useDefault, action);
    }

    static void accessLoadContent(NewsOnePageVideoActivity activity, boolean isReload) {
        activity.loadContent(isReload);
    }

    static void accessStartLogin(NewsOnePageVideoActivity activity, boolean register) {
        activity.startLogin(register);
    }

    /**
     * A ViewStub can be inflated only once, so every use of the no-network view goes through this
     * method. The first call inflates the view and wires its retry button, and later calls return
     * the same view.
     */
    private NewsOneNoNetView ensureNoNetView() {
        if (noNetView == null) {
            noNetView = (NewsOneNoNetView) noNetStub.inflate();
            noNetView.getRetryButton().setOnClickListener(new NoNetRetryClickListener(this));
        }
        return noNetView;
    }

    private ViewStub idErrorStub;
    private NewsIdErrorView idErrorView;

    /**
     * Same lazy, one-time inflation for the error view shown for a bad content id. Its back button
     * gets the page's back listener.
     */
    private NewsIdErrorView ensureIdErrorView() {
        if (idErrorView == null) {
            idErrorView = (NewsIdErrorView) idErrorStub.inflate();
            idErrorView.findViewById(R.id.news_onenews_detail_idError_back_btn).setOnClickListener(
                    new VideoPageBackClickListener(this));
        }
        return idErrorView;
    }

    /**
     * Wall-clock time of the last onResume. onPause adds the elapsed milliseconds to
     * totalPlayTime.
     */
    private long resumeTime = 0L;
    /**
     * Total milliseconds spent resumed. Example: resumed at 10,000 ms and paused at 25,500 ms adds
     * 15,500. onDestroy then reports 15 seconds, because integer division truncates.
     */
    private long totalPlayTime = 0L;
    ONewsScenario scenario;
    /**
     * Read once when the activity is constructed. onResume and onCommentIdReceived check its login
     * state.
     */
    LoginConfig config = ConfigManager.getInstance().getLoginConfig();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_one_page_video_activity);
        Intent intent = getIntent();

        if (intent == null) {
            finish();
        }
        debugLog.setLength(0);
        debugLog.append("1、进入详情页onCreate()\n");
        // Reading any extra makes the intent unpack its extras. If that throws, the activity
        // finishes here before any other extra is read.
        try {
            getIntent().getStringExtra("SecurityCheck");
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        try {
            Bundle bundle = intent.getBundleExtra(":bundle");
            if (bundle != null) {
                // getParcelable needs this class loader to rebuild the ONewsScenario. Without it,
                // the bundle's default loader may fail to find the class.
                bundle.setClassLoader(ONewsScenario.class.getClassLoader());
                scenario = (ONewsScenario) bundle.getParcelable(":scenario");
            }
            Bundle extras = intent.getBundleExtra(":extra");
            if (extras != null) {
                relatedContentId = extras.getString(":related_contentid");
                relatedUpack = extras.getString(":related_upack");
            }

            // The background runnable is posted before the news item is parsed, and it receives
            // this activity.
            BackgroundThread.post(new VideoPageLoadRunnable(this));

            relatedFrom = intent.getIntExtra(":related_from", 0);

            news = NewsItem.fromContentValues((ContentValues) intent.getParcelableExtra(":news"));

            // A missing ":from" extra defaults to origin 50.
            from = intent.getIntExtra(":from", 50);
            title = intent.getStringExtra(":title");

            new DetailEnterReport().setFrom((byte) from).report();
            // The push path reports the push display and the launch from the notification. It also
            // resets the stored comment text to empty and copies the item's own title and source
            // back through the setters.
            if (isFromPush()) {
                String pushId = intent.getStringExtra(":pushid");
                byte pushType = intent.getByteExtra(":pushtype", (byte) 0);
                byte showType = intent.getByteExtra(":showtype", (byte) 0);
                byte imgView = intent.getByteExtra(":imgview", (byte) 0);
                reportPushShow(pushId, news.getContentId(), showType, imgView, pushType);
                reportFromNotification();
                NewsSdk.INSTAMCE.notifyFinish();
                comment = "";
                setCommentText(comment);
                setNewsTitle(news.getTitle());
                setNewsSource(news.getSource());
                NewsReporter.sendItemShow(comment, news);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (news == null || scenario == null) {
            finish();
            return;
        }

        // initViews must run first: loadContent uses the container, the bottom bar, the comment
        // button and the stubs, and loadShareItems sets shareIcon.
        initViews();

        loadShareItems();

        loadContent(false);

        initAnimator();

        reportFrom(from);

        registerLoginReceiver();

        // Tapping the title is wired to the same comment click listener class.
        titleText = (TextView) findViewById(R.id.detail_title);
        titleText.setTypeface(FontManager.getInstance().getTypeface(this));
        titleText.setOnClickListener(new VideoPageCommentClickListener(this));

        new AppLaunchReport().setAction(1).report();
    }

    private void initViews() {
        fragmentManager = getSupportFragmentManager();
        // The share bar is toggled together with the bottom layout by showBottomBar and
        // hideBottomBar.
        shareBar = findViewById(R.id.share_bar);
        fragmentContainer = (FrameLayout) findViewById(R.id.detail_container);
        noNetStub = (ViewStub) findViewById(R.id.news_onenews_detail_nonet_stub);
        idErrorStub = (ViewStub) findViewById(R.id.news_onenews_detail_error_stub);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        rootLayout = (RelativeLayout) findViewById(R.id.detail_root);
        // This listener drives the keyboard show and hide handling. onDestroy removes it.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        commentButton = (TextView) findViewById(R.id.comment_button);
        commentButton.setTypeface(FontManager.getInstance().getTypeface(this));
        inputBar = (RelativeLayout) findViewById(R.id.input_bar_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.detail_onclick_layout);
        inputLayout = (LinearLayout) findViewById(R.id.bottom_input_layout);
        shareIcon = (ImageView) findViewById(R.id.share_icon);
        commentInput = (EditText) findViewById(R.id.comment_input);
        try {
            // the cursor drawable is only reachable through the hidden TextView field
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(commentInput, R.drawable.onews_edittext_cursor);
        } catch (Exception e) {
        }
        sendButton = (ImageView) findViewById(R.id.comment_send_comment);
        inputDivider = findViewById(R.id.input_bar_divider);
        countText = (TextView) findViewById(R.id.detail_count);
        inputBar.setOnClickListener(new VideoPageScrollClickListener(this));
        sendButton.setOnClickListener(new VideoPageSendCommentListener(this));

        // Each text change goes to this watcher, and touches on the input go to the touch listener
        // below.
        commentInput.addTextChangedListener(new RelatedNewsTask(this));
        commentInput.setOnTouchListener(new VideoPageTouchListener(this));

        inputLayout.setOnClickListener(new VideoPageRelatedClickListener(this));
        commentButton.setOnClickListener(new VideoPageActionListener(this));
        TextView shareLabel = (TextView) findViewById(R.id.share_text);
        shareLabel.setTypeface(FontManager.getInstance().getTypeface(this));
    }

    /**
     * The menu is created on first use and reused after that. Its share callbacks come back to
     * this activity through onShare.
     */
    final void showShareMenu() {
        if (shareDialog == null) {
            shareDialog = new ActionMenu(this, null);
            shareDialog.setShareListener(this);
        }
        shareDialog.show();
    }

    /**
     * The login screen is opened by action string. A register request sends type 1 and a plain
     * login sends -1, both with origin 1.
     */
    private void startLogin(boolean register) {
        Intent intent = new Intent("com.cmcm.indianews_us.login");
        int type = register ? 1 : -1;
        intent.putExtra("comment_login_type", type);
        intent.putExtra(":from", 1);
        startActivity(intent);
    }

    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cmcm.indianews_us.login.authorize");
        registerReceiver(loginReceiver, filter);
        loginReceiverRegistered = true;
    }

    private void unregisterLoginReceiver() {
        if (loginReceiverRegistered) {
            unregisterReceiver(loginReceiver);
            loginReceiverRegistered = false;
        }
    }

    boolean keyboardShown = false;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardVisibilityListener(this);

    /**
     * Treats the keyboard as open when the root layout has shrunk by more than 15% of the screen
     * height. Example: screen 1920 px and root 1200 px gives a gap of 720, which exceeds 288, so
     * the result is true. A root or screen height of 0 gives false.
     */
    final boolean isKeyboardVisible() {
        int height = rootLayout.getHeight();
        if (height > 0 && screenHeight > 0 && ((screenHeight - height) > (screenHeight * 0.15f))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tells the fragment the comment layout height. The bar is switched only while the send button
     * is not yet visible, so repeated layout passes do not redo it. Send stays disabled while the
     * input is empty.
     */
    final void onInputShown() {
        if (fragment != null) {
            fragment.showedInput(findViewById(R.id.comment_layout).getHeight());
        }
        if (sendButton != null && sendButton.getVisibility() != View.VISIBLE) {
            sendButton.setVisibility(View.VISIBLE);
            inputBar.setVisibility(View.GONE);
            inputDivider.setVisibility(View.GONE);
            hideView(inputLayout);
        }
        sendButton.setEnabled(!TextUtils.isEmpty(commentInput.getText().toString()));
    }

    /**
     * showView and hideView change visibility only when it differs, and ignore a null view.
     */
    private void showView(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void hideView(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses onInputShown: send is hidden and the idle input bar returns. Focus is cleared and
     * the reply target dropped so the next comment starts fresh.
     */
    final void onInputHidden() {
        if (fragment != null) {
            fragment.hidedInput();
        }
        if (sendButton != null && sendButton.getVisibility() != View.GONE) {
            sendButton.setVisibility(View.GONE);
            inputBar.setVisibility(View.VISIBLE);
            inputDivider.setVisibility(View.VISIBLE);
            showView(inputLayout);
        }
        if (commentInput != null) {
            commentInput.clearFocus();
        }
        replyTo = null;
    }

    /**
     * True only when the fragment is attached, resumed and already holds its news item.
     */
    final boolean isFragmentReady() {
        return fragment != null && fragment.isAdded() && fragment.isResumed() && fragment.getONews() != null;
    }

    /**
     * Both share paths do nothing until the fragment is attached to an activity. Each passes code
     * 12, and the package path also reports the chosen type.
     */
    private void shareDefault() {
        if (fragment != null && fragment.getActivity() != null) {
            fragment.shareByDefault(12);
        }
    }

    private void shareByApkPackage(String type) {
        if (fragment != null && fragment.getActivity() != null) {
            fragment.shareByApk(type, 12);
            fragment.reportAlgorithmShare(type);
        }
    }

    /**
     * With a body present, only the video display types (hex codes for 1 and 8) need a network, so
     * other types show even offline. Without a body, a network is always required. Example: a
     * bodied item of type 8 while offline goes to showNoNetOrLoad.
     */
    private void loadContent(boolean isReload) {
        if (!TextUtils.isEmpty(news.getBody())) {
            String newsType = news.getDisplay();
            boolean isVideoNews = newsType.equals(ScenarioIds.toHexString(1));
            boolean isOnlineVideoNews = newsType.equals(ScenarioIds.toHexString(8));

            if (!(isVideoNews || isOnlineVideoNews) || NetworkUtils.isNetworkAvailable(this)) {
                // The bar, text layout and comment button are made visible together, only if the
                // bar was hidden. A no-network view that was already inflated is then hidden.
                if (bottomLayout != null && bottomLayout.getVisibility() != View.VISIBLE) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    findViewById(R.id.detail_text_layout).setVisibility(View.VISIBLE);
                    commentButton.setVisibility(View.VISIBLE);
                }
                fragmentContainer.setVisibility(View.VISIBLE);
                if (noNetView != null) {
                    ensureNoNetView().setViewVisibility(View.GONE);
                }
                addFragment();
            } else {
                showNoNetOrLoad(isReload);
            }
        } else {
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (bottomLayout != null && bottomLayout.getVisibility() != View.VISIBLE) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    findViewById(R.id.detail_text_layout).setVisibility(View.VISIBLE);
                    commentButton.setVisibility(View.VISIBLE);
                }
                fragmentContainer.setVisibility(View.VISIBLE);
                if (noNetView != null) {
                    ensureNoNetView().setViewVisibility(View.GONE);
                }
                addFragment();
            } else {
                showNoNetOrLoad(isReload);
            }
        }
    }

    private boolean addFlag = true;
    NewsOnePageVideoFragment fragment;

    /**
     * Adds a fresh fragment under the tag of its simple class name. The field keeps the reference
     * that every fragment callback in this activity uses.
     */
    void addFragment() {
        debugLog.append("2、开始添加Fragment\n");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        fragment = NewsOnePageVideoFragment.newInstance(news, scenario, from, relatedContentId, relatedUpack);
        transaction.add(R.id.detail_container, fragment, NewsOnePageVideoFragment.class.getSimpleName());
        transaction.commit();
    }

    public String getRelatedContentId() {
        return relatedContentId;
    }

    /**
     * Playback is reported before news is reassigned, so the report covers the outgoing item. The
     * old content id becomes the related id, the scenario becomes the ofTen form of the same code,
     * origin becomes 55, and the new fragment replaces the old one.
     */
    public void reloadNews(NewsItem item) {
        reportPlayback();
        relatedContentId = news.getContentId();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        news = item;
        scenario = ONewsScenario.ofTen(scenario.getCode());
        from = 55;
        fragment = NewsOnePageVideoFragment.newInstance(news, scenario, from, relatedContentId, relatedUpack);
        transaction.replace(R.id.detail_container, fragment);
        transaction.commit();
    }

    @Override
    protected void onEventMessage(NewsEvent newsEvent) {
        super.onEventMessage(newsEvent);
        if (!isFinishing() && fragment != null) {
            fragment.onEventInUiThread(newsEvent);
        }
    }

    /**
     * On a retry, the no-network view shows its loading state first. On a first load it shows the
     * retry view and hides the container. Both paths hide the bottom bar, text layout and comment
     * button.
     */
    private void showNoNetOrLoad(boolean isReload) {
        if (isReload) {
            showNoNetLoading();
            // A retry shows the loading state for 500 ms, then the retry button again.
            new Handler().postDelayed(new VideoPageDelayedRunnable(this), 500L);
        } else {
            ensureNoNetView().setViewVisibility(View.VISIBLE);
            fragmentContainer.setVisibility(View.GONE);
        }
        commentButton.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        findViewById(R.id.detail_text_layout).setVisibility(View.GONE);
    }

    private void showNoNetLoading() {
        ensureNoNetView().showLoading();
    }

    /**
     * Called after the retry delay. It ends the loading state and keeps the container hidden.
     */
    final void hideNoNet() {
        ensureNoNetView().hideLoading();
        fragmentContainer.setVisibility(View.GONE);
    }

    /**
     * With a network, a bad content id shows the id error view. Without one, the no-network view
     * is shown instead. In debug mode the collected debugLog is written into the error text.
     */
    public void showErrorPage() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            ensureIdErrorView().setErrorVisibility(View.VISIBLE);
        } else {
            ensureNoNetView().setViewVisibility(View.VISIBLE);
        }
        fragmentContainer.setVisibility(View.GONE);
        if (DebugConfig.getInstance().isDebugMode()) {
            ensureIdErrorView().getErrorText().setText(debugLog.toString());
        }
        bottomLayout.setVisibility(View.GONE);
        findViewById(R.id.detail_text_layout).setVisibility(View.GONE);
        commentButton.setVisibility(View.GONE);
        Logger.detail("注意：收到一个错误Contentid");
    }

    /**
     * Back is reported with action 21 and the current content id before the back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (news != null) {
            reportStat(21, news.getContentId());
        }
        handleBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        setCommentHint(config.isLoggedIn());
    }


    /**
     * Play time is added before the reports so the duration includes the session just ending.
     * Display type hex 8 uses the special page-leave report.
     */
    @Override
    protected void onPause() {
        try {
            super.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        totalPlayTime += System.currentTimeMillis() - resumeTime;
        NewsPreferences.getInstance(this).setDetailLoadStep(debugLog.toString());

        if (news != null && ScenarioIds.toHexString(8).equals(news.getDisplay())) {
            AdReportManager.getInstance().onSpecialPageLeave(readTimer.getDuration());
        } else {
            AdReportManager.getInstance().onPageLeave(readTimer.getDuration());
        }
        // Outside inner jumps, the pause sends action 15 and the playback report, then resets the
        // read timer for the next visit.
        if (!isInnerJump()) {
            reportNewsAction(15, news);
            reportPlayback();
            if (readTimer != null) {
                readTimer.reset();
            }
        }
    }

    /**
     * Video percent and time fall back to 0 when no fragment exists. The share-position report is
     * sent first, then the full playback task goes to the report thread.
     */
    private void reportPlayback() {
        if (readTimer != null) {
            int percent = fragment != null ? fragment.getVideoPercent() : 0;
            int time = fragment != null ? fragment.getVideoTime() : 0;
            if (news != null) {
                news.setFrom(from);
            }
            reportShareAt(time);
            ReportThread.post(new NewsReportTask(news, scenario, from, percent, comment, 1, time, relatedContentId, relatedUpack, false));
        }
    }

    /**
     * Skipped until the read timer, news and scenario all exist.
     */
    public void reportShareAt(int videoTime) {
        if (readTimer != null && news != null && scenario != null) {
            reportVideoAction(videoTime);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rootLayout != null && layoutListener != null) {
            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        if (news != null) {
            // Play time goes out in whole seconds with action 4, once per destroyed activity that
            // had a news item.
            new CommentActionReport().setContentId(news.getContentId()).setAction(4).setDuration((int) (totalPlayTime / 1000L)).report();
        }
        unregisterLoginReceiver();
    }

    /**
     * In full screen, back only returns the video to portrait and the page stays open. Origins
     * outside the listed codes (for example 51) reopen the SDK intent with ":refresh" set and
     * report action 19. Listed origins such as 50 just finish.
     */
    final void handleBack() {
        if (fragment != null && fragment.isFullScreen()) {
            fragment.backToPortrait();
        } else if (50 != from &&
                99 != from &&
                56 != from &&
                56 != relatedFrom &&
                55 != from &&
                58 != from &&
                59 != from &&
                60 != from &&
                61 != from) {
            if (NewsSdk.INSTAMCE.getConfigurator() != null) {
                try {
                    Intent intent = NewsSdk.INSTAMCE.getIntent();
                    intent.putExtra(":refresh", true);
                    startActivity(intent);
                    if (news != null) {
                        reportStat(19, news.getContentId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Finishing happens even when starting the SDK intent threw.
            finish();
        } else {
            finish();
        }
    }


    protected TextView headerTitle;
    protected ObjectAnimator fadeAnimator;
    private View shareBar;

    private void initAnimator() {
        fadeLayout = (RelativeLayout) findViewById(R.id.detail_fade_layout);
        headerTitle = (TextView) findViewById(R.id.fade_header_title);
        // The keyframes are evenly spaced, so alpha stays at full for the first three quarters of
        // the animation and fades to 0 in the last quarter.
        fadeAnimator = ObjectAnimator.ofFloat(fadeLayout, "alpha", new float[]{1.0f, 1.0f, 1.0f, 1.0f, 0.0f});
    }

    /**
     * Push items use the index report. Otherwise, origin 55 or a fully set related id and upack
     * uses the status report. The rest use the alternate report for origin 56 and the position
     * report otherwise. Example: origin 56 with a related id and a null upack uses the alternate
     * report.
     */
    private void reportVideoAction(int index) {
        if (isFromPush()) {
            NewsReporter.reportItemByIndex(news, index, comment);
        } else if (from != 55 && (TextUtils.isEmpty(relatedContentId) || TextUtils.isEmpty(relatedUpack))) {
            if (from == 56) {
                NewsReporter.reportItemActionAlt(news, scenario, index, relatedContentId);
            } else {
                NewsReporter.reportItemPosition(news, scenario, index);
            }
        } else {
            NewsReporter.reportItemWithStatus(news, scenario, index, relatedContentId, relatedUpack);
        }
    }

    /**
     * The keyboard is hidden through the input's window token, only when the input method is
     * active and the input exists.
     */
    final void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && commentInput != null) {
            inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
        }
    }

    /**
     * Action 3 is reported before the keyboard is requested.
     */
    final void showKeyboard() {
        new CommentActionReport().setContentId(news.getContentId()).setAction(3).report();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(commentInput, InputMethodManager.SHOW_IMPLICIT);
    }

    long commentCountValue = 0L;

    /**
     * The count view is shown only for positive counts. A count of 0 stores the value but leaves
     * the view unchanged.
     */
    @Override
    public void onCommentCountUpdated(long count) {
        commentCountValue = count;
        if (count > 0) {
            countText.setVisibility(View.VISIBLE);
            countText.setText(String.valueOf(commentCountValue));
        }
    }

    @Override
    public void onCommentsError(int type) {
        // Error type 2 opens login and switches the hint to the not-logged-in text. Every other
        // type shows the failure toast.
        if (type == 2) {
            startLogin(false);
            setCommentHint(false);
        } else {
            Toast.makeText(this, getResources().getString(R.string.onews_sdk_detail_comment_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCommentsLoaded() {
        Toast.makeText(this, getResources().getString(R.string.onews_sdk_detail_comment_success), Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the reply target first so it survives the login round trip. Logged-out users are sent
     * to registration, and logged-in users get focus and the keyboard.
     */
    @Override
    public void onCommentIdReceived(String replyTo) {
        this.replyTo = replyTo;
        if (!config.isLoggedIn()) {
            startLogin(true);
        } else {
            commentInput.requestFocus();
            showKeyboard();
        }
    }

    /**
     * One Toast is reused, so rapid calls replace the text instead of stacking messages.
     */
    public void showToast(int resId) {
        if (toast == null) {
            toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    private Toast toast;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share dialog sees every result. Request 100, from openLoginPage, leads to
        // shareAndFinish only while the SDK is enabled.
        ShareDialog.onActivityResult(requestCode, resultCode, data);
        if (NewsSdk.INSTAMCE.isEnabled()) {
            switch (requestCode) {
                case 100:
                    shareAndFinish();
                    break;
            }
        }
    }

    private String title;

    @Override
    public ONewsScenario getScenario() {
        return scenario;
    }

    private void setCommentHint(boolean loggedIn) {
        commentInput.setHint(loggedIn ? R.string.onews_sdk_detail_comment_hint : R.string.onews_sdk_detail_comment_notlogin_hint);
    }

    @Override
    public void onShareMenuShow() {

    }

    @Override
    public void onShareMenuDismiss() {

    }

    /**
     * Menu shares are reported with action 5. The position and report flags are not used here.
     */
    @Override
    public void onShare(int target, boolean useDefault, int position, boolean report) {
        shareTo(target, useDefault, 5);
    }

    private void shareTo(int target, boolean useDefault, int action) {
        // Sharing happens only while the SDK is disabled. The target codes match the types built
        // in loadShareItems.
        if (!NewsSdk.INSTAMCE.isEnabled()) {
            String pkg = "";
            switch (target) {
                case 0:
                    pkg = "com.facebook.katana";
                    shareByApkPackage("com.facebook.katana");
                    break;
                case 1:
                    pkg = "com.twitter.android";
                    shareByApkPackage("com.twitter.android");
                    break;
                case 2:
                    pkg = "com.google.android.apps.plus";
                    shareByApkPackage("com.google.android.apps.plus");
                    break;
                case 3:
                    pkg = "com.bsb.hike";
                    shareByApkPackage("com.bsb.hike");
                    break;
                case 4:
                    pkg = "com.whatsapp";
                    shareByApkPackage("com.whatsapp");
                    break;
                // The "more" entry uses the default share when useDefault is set and falls back to
                // the Facebook package otherwise.
                case 9:
                    if (useDefault) {
                        shareDefault();
                    } else {
                        pkg = "com.facebook.katana";
                        shareByApkPackage("com.facebook.katana");
                    }
                    break;
            }
            // A target code without a case still sends this report, with an empty package name.
            new CommentActionReport().setContentId(news.getContentId()).setAction(action).setPackageName(pkg).report();
        }

    }

    /**
     * With the SDK disabled, enabled apps are listed in the fixed order 4, 0, 2, 1, followed by
     * the "more" entry with code 9. The share icon shows the first entry's icon. With the SDK
     * enabled the list stays empty and the icon is left unchanged.
     */
    private void loadShareItems() {
        shareItems.clear();
        if (!NewsSdk.INSTAMCE.isEnabled()) {
            if (AppUtils.isPackageEnabled(NewsSdk.INSTAMCE.getContext(), "com.whatsapp")) {
                shareItems.add(createShareItem(R.string.share_whatsapp, R.drawable.share_whatsapp, 4));
            }
            if (AppUtils.isPackageEnabled(NewsSdk.INSTAMCE.getContext(), "com.facebook.katana")) {
                shareItems.add(createShareItem(R.string.share_facebook, R.drawable.share_facebook, 0));
            }
            if (AppUtils.isPackageEnabled(NewsSdk.INSTAMCE.getContext(), "com.google.android.apps.plus")) {
                shareItems.add(createShareItem(R.string.share_google, R.drawable.share_google, 2));
            }
            if (AppUtils.isPackageEnabled(NewsSdk.INSTAMCE.getContext(), "com.twitter.android")) {
                shareItems.add(createShareItem(R.string.share_twitter, R.drawable.share_twitter, 1));
            }
            shareItems.add(createShareItem(R.string.share_more, R.drawable.share_facebook, 9));
        }
        if (shareItems != null && shareItems.size() > 0) {
            shareIcon.setImageDrawable(shareItems.get(0).icon);
        }

    }

    /**
     * Opens the web login with request code 100, which onActivityResult watches for.
     */
    public void openLoginPage(String url) {
        Intent intent = new Intent();
        intent.setClass(NewsSdk.INSTAMCE.getContext(), NewsWebViewLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_login_commnet_url", url);
        intent.putExtras(bundle);
        startActivityForResult(intent, 100);
    }

    /**
     * Relaunches the page with the fragment's current item, then finishes. Origin 56 keeps the
     * related content id, and every other origin is passed through with no extra bundle.
     */
    public void shareAndFinish() {
        switch (from) {
            case 56:
                launchFromActivity(this, fragment.getONews(), scenario, relatedContentId);
                finish();
                break;
            case 50:
            default:
                launchFromContext(this, fragment.getONews(), scenario, from, null);
                finish();
                break;
        }
    }

    /**
     * Does nothing when any argument is null. The intent carries the news as content values, the
     * scenario in ":bundle", the related id in ":extra" and origin 56, which is the layout
     * onCreate reads.
     */
    public static void launchFromActivity(Activity activity, NewsItem news, ONewsScenario scenario, String relatedContentId) {
        if (activity == null || news == null || scenario == null) {
            return;
        }
        Intent intent = new Intent(activity, NewsOnePageVideoActivity.class);
        intent.putExtra(":news", news.toContentValues());
        Bundle bundle = new Bundle();
        bundle.putParcelable(":scenario", scenario);
        intent.putExtra(":bundle", bundle);
        Bundle extra = new Bundle();
        extra.putString(":related_contentid", relatedContentId);
        intent.putExtra(":extra", extra);
        intent.putExtra(":from", 56);
        activity.startActivity(intent);
    }

    /**
     * Builds the same intent layout as launchFromActivity. Only origin 59 adds
     * FLAG_ACTIVITY_NEW_TASK, and the extra bundle is attached only when non-null.
     */
    public static void launchFromContext(Context context, NewsItem news, ONewsScenario scenario, int from, Bundle extra) {
        if (context == null || news == null || scenario == null) {
            return;
        }
        Intent intent = new Intent(context, NewsOnePageVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(":scenario", scenario);
        intent.putExtra(":bundle", bundle);
        if (extra != null) {
            intent.putExtra(":extra", extra);
        }
        intent.putExtra(":news", news.toContentValues());
        intent.putExtra(":from", from);
        if (from == 59) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Sends the active report and the app launch report, both with origin 4.
     */
    private static void reportFromNotification() {
        ActiveReport activeReport = new ActiveReport();
        activeReport.setFrom(4);
        activeReport.report();
        new AppLaunchReport().setFrom(4).setAction(1).report();
        Logger.push("从通知栏进入app report");
    }

    /**
     * Resolves the title string and icon drawable from resources. The type is the target code that
     * shareTo switches on.
     */
    private ShareItem createShareItem(int textId, int iconId, int type) {
        ShareItem item = new ShareItem();
        item.title = getResources().getString(textId);
        item.icon = getResources().getDrawable(iconId);
        item.type = type;
        return item;
    }

    private void reportFrom(int from) {
        new DetailFromReport().setFrom(from).report();
    }

    /**
     * Used for actions 19 and 21 with the current content id.
     */
    static void reportStat(int action, String contentId) {
        DetailReport reporter = new DetailReport();
        reporter.setAction(action);
        reporter.setContentId(contentId);
        reporter.report();
    }

    /**
     * The stored comment text is sent with the playback task and the push index report.
     */
    public void setCommentText(String text) {
        comment = text;
    }

    public void setNewsTitle(String title) {
        if (news != null) {
            news.setTitle(title);
        }
    }

    /**
     * Fills the source only when the item has none, so an existing source is never overwritten.
     */
    public void setNewsSource(String source) {
        if (news != null && TextUtils.isEmpty(news.getSource())) {
            news.setSource(source);
        }
    }

    /**
     * The 50 dp bottom padding keeps the fragment content clear of the bar. hideBottomBar removes
     * the padding and puts the panel into full mode.
     */
    public void showBottomBar() {
        if (panel != null) {
            panel.setFullMode(false);
        }
        findViewById(R.id.detail_container).setPadding(0, 0, 0, DimenUtil.dpToPx(50));
        findViewById(R.id.detail_text_layout).setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        shareBar.setVisibility(View.VISIBLE);
    }

    public void hideBottomBar() {
        if (panel != null) {
            panel.setFullMode(true);
        }
        findViewById(R.id.detail_container).setPadding(0, 0, 0, 0);
        findViewById(R.id.detail_text_layout).setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        shareBar.setVisibility(View.GONE);
    }

    /**
     * The time is sent in epoch seconds. Any exception is caught so a failed report cannot abort
     * onCreate's push path.
     */
    private void reportPushShow(String pushId, String contentId, byte showType, byte imgView, byte pushType) {
        try {
            NewsSdk.INSTAMCE.reportError(2, pushId);
            PushReport reporter = new PushReport();
            reporter.setAction(2);
            reporter.setContentId(contentId);
            reporter.setTime((int) (System.currentTimeMillis() / 1000L));
            reporter.setShowType(showType);
            reporter.setImgView(imgView);
            reporter.setPushType(pushType);
            reporter.setPushId(pushId);
            reporter.report();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
