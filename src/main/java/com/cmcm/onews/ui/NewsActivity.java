/*
 * Hosts the main three-tab screen: a news list, a video list and a settings page share one
 * container and are switched by hiding and showing fragments. The bottom bar's child index matches
 * the tab index used by selectTab, and that method drives both the visible fragment and the
 * selected state. Lifecycle callbacks do more than that. onCreate builds views and fragments and
 * consumes a pending deep link, onResume opens any stored content id, and onStart/onStop open and
 * close a Google app-indexing view action when cloud config enables it. Bus events are fanned out
 * to the fragments, and network changes toggle a 2G banner.
 */
package com.cmcm.onews.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcm.deeplink.DeepLinkHelper;
import com.cmcm.notify.NotificationManager;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.DebugLog;
import com.cmcm.onews.MainEntry;
import com.cmcm.onews.ONewsScenarioManager;
import com.cmcm.onews.ad.AdManager;
import com.cmcm.onews.ad.AdSlotManager;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.configmanger.ConfigManager;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.event.DataChangedEvent;
import com.cmcm.onews.event.DeleteSingleEvent;
import com.cmcm.onews.event.EventNetworkChanged;
import com.cmcm.onews.event.NewsEvent;
import com.cmcm.onews.report.GcmTokenReporter;
import com.cmcm.onews.report.TabReporter;
import com.cmcm.onews.fragment.NewsBaseListFragment;
import com.cmcm.onews.fragment.NewsFragment;
import com.cmcm.onews.fragment.NewsListFragment;
import com.cmcm.onews.fragment.NewsSettingFragment;
import com.cmcm.onews.network.ConnectionState;
import com.cmcm.onews.network.NetworkType;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.video.cm.VideoPlayerManager;
import com.cmcm.onews.ui.widget.RateDialog;
import com.cmcm.onews.util.AppUtils;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.NetworkUtil;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.ResourceUtil;
import com.cmcm.onews.util.app.PackageUtil;
import com.cmcm.onews.util.font.FontManager;
import com.cmcm.remoteconfig.CloudConfigReader;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.reflect.Field;

/**
 * A single click listener serves the three tab containers and the notify banner's buttons; onClick
 * tells them apart by view id.
 */
public class NewsActivity extends NewsBaseUIActivity implements View.OnClickListener {
    private LinearLayout bottomBar;
    private TextView homeLabel;
    private TextView videoLabel;
    private TextView meLabel;

    private FragmentManager fragmentManager;
    private NewsFragment newsFragment;
    private NewsListFragment videoFragment;
    private NewsSettingFragment settingFragment;
    /**
     * Starts at -1 so the selectTab(0) call in onCreate is never skipped by the equality check;
     * the values 0, 1 and 2 mean news, video and settings.
     */
    private int currentTab = -1;
    /**
     * Zero makes the first back press always show the exit toast, because the current time minus 0
     * is far above 2000 ms.
     */
    private long lastBackPressTime = 0;

    /**
     * Created only in initAppIndexing when indexing is enabled; onStart and onStop touch it only
     * under the same appIndexEnabled flag.
     */
    private GoogleApiClient apiClient;
    private boolean appIndexEnabled = false;
    /**
     * Title and description stay null unless indexing is enabled, and they are read only by
     * buildIndexAction.
     */
    private String indexTitle = null;
    private String indexDesc = null;
    //use url to obtain uri, with http://
    private String indexUrl = "http://news.example/";


    /**
     * Starts the activity with no extra flags, unlike createIntent.
     */
    public static void launch(Activity activity) {
        Intent i = new Intent(activity, NewsActivity.class);
        activity.startActivity(i);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance in the task. NEW_TASK
     * is added only for non-Activity contexts, because Android refuses startActivity from such a
     * context without it.
     */
    public static Intent createIntent(Context context) {
        Intent launch = new Intent();
        launch.setClass(context, NewsActivity.class);
        launch.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
        );
        if (!(context instanceof Activity)) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return launch;
    }

    /**
     * Forwards the shadow value only while the news fragment is visible; calls made while another
     * tab is showing are dropped.
     */
    public void setListShadow(int shadow) {
        if (newsFragment != null && newsFragment.isVisible()) {
            newsFragment.setShowListShadow(shadow);

        }
    }

    @Override
    public void onBackPressed() {
        // While the video player reports portrait, back is consumed with no action; otherwise the
        // default back handling runs.
        if (VideoPlayerManager.getInstance().isPortrait()) {
            return;
        } else {
            super.onBackPressed(); 
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These two flags let the window draw under the status bar. The padding applied after
        // setContentView then pushes the content back below it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        ONewsScenarioManager.getInstance().initAll(true, false);

        setContentView(R.layout.onews__activity_news);

        findViewById(R.id.news_root).setPadding(0,getStatusBarHeight(), 0, 0);       

        // The bottom bar must exist before selectTab, because updateTabSelection iterates its
        // children.
        initBottomBar();
        dislikeAnchor = findViewById(R.id.news_dislike_anchor);
        dislikeStub = (ViewStub) findViewById(R.id.onews__guide_dislike);
        AdSlotManager.getInstance().requestSlot(103);

        // The notify views are bound before onNetworkChanged runs, since showWifiNotify writes to
        // them without null checks.
        bindNotifyViews();
        // Fragments must exist before selectTab: showFragment calls
        // settingFragment.onFragmentUnSelected without a null check.
        initFragments();

        selectTab(0);

        checkNetwork();

        // Reads the connection state once at creation; later changes arrive as EventNetworkChanged
        // through onEventMessage.
        onNetworkChanged(ConnectionState.of(AppContext.getContext()));
        showGuideIfNeeded();

        // Runs before onStart, which reads appIndexEnabled and apiClient.
        initAppIndexing(getIntent());
        handlePendingDeeplink();
    }

    /**
     * The three icon views share one typeface from FontManager. The click listeners go on the
     * enclosing containers, so a tap anywhere on a tab reaches onClick.
     */
    private void initBottomBar() {
        bottomBar = (LinearLayout) findViewById(R.id.ll_bottom_bar);    
        TextView homeTab = (TextView) findViewById(R.id.tv_bottom_home_icon);
        homeLabel = (TextView)findViewById(R.id.tv_bottom_home);
        TextView videoTab = (TextView) findViewById(R.id.tv_bottom_video_icon);
        videoLabel = (TextView)findViewById(R.id.tv_bottom_video);
        TextView meTab = (TextView) findViewById(R.id.tv_bottom_me_icon);
        meLabel = (TextView)findViewById(R.id.tv_bottom_me);
        Typeface font= FontManager.getInstance().getTypeface(this);  
        homeTab.setTypeface(font);
        videoTab.setTypeface(font);
        meTab.setTypeface(font);    

        findViewById(R.id.ll_bottom_home).setOnClickListener(NewsActivity.this);        
        findViewById(R.id.ll_bottom_video).setOnClickListener(NewsActivity.this);      
        findViewById(R.id.ll_bottom_me).setOnClickListener(NewsActivity.this);        
    }

    /**
     * Looks up the platform dimension by name. getIdentifier returns 0 when it is absent, and then
     * 0 is returned, so no top padding is applied.
     */
    public int getStatusBarHeight() { 
        int statusBarHeight = 0; 
        int resourceId = getResources().getIdentifier( 
                "status_bar_height", "dimen", "android"); 
        if (resourceId > 0) { 
            statusBarHeight = getResources().getDimensionPixelSize(resourceId); 
        } 

        return statusBarHeight; 
    } 


    /**
     * Tapping the tab that is already current does nothing, so the video-tab report fires only
     * when switching to it.
     */
    private void selectTab(int tabType) {   
        if (currentTab != tabType) {
            currentTab = tabType;
            showFragmentForTab(currentTab);
            updateTabSelection(currentTab);
        }
    }

    /**
     * Selection is by position: for tab 1, child 1 is selected and children 0 and 2 are cleared.
     * Any extra child in the bar would always be left unselected.
     */
    private void updateTabSelection(int tabType) {
        int childCount = bottomBar.getChildCount();
        for (int i=0; i < childCount; i++) {
            View child = bottomBar.getChildAt(i);
            child.setSelected(tabType == i);
        }
    }

    /**
     * Only 0, 1 and 2 do anything; any other value leaves every fragment as it is.
     */
    private void showFragmentForTab(int type) {
        switch (type) {
            case 0:
                showFragment(newsFragment);
                break;
            case 1:
                showFragment(videoFragment);
                new TabReporter().report();
                break;
            case 2:
                showFragment(settingFragment);
                break;
        }
    }

    /**
     * Each fragment other than the target is hidden in its own transaction, then the target is
     * shown in another. The settings page gets onFragmentUnSelected whenever it is not the target,
     * even if it was already hidden.
     */
    private void showFragment(Fragment f) { 	
        if (newsFragment != f) {
            hideFragment(newsFragment);

        }
        if (videoFragment != f) { 	
            hideFragment(videoFragment);

        }
        if (settingFragment != f) { 	
            settingFragment.onFragmentUnSelected();
            hideFragment(settingFragment);

        }
        if (f != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.show(f).commit();
        }

        // Pairs with the unselect call above, so the settings page is told when it becomes
        // visible.
        if(f!=null&&f instanceof NewsSettingFragment){
            ((NewsSettingFragment) f).onFragmentSelected();
        }


    }

    /**
     * Ignores null. It uses commit(), so it must run before the activity's state is saved, or the
     * fragment manager throws.
     */
    private void hideFragment(Fragment f) {
        if (f != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.hide(f).commit();

        }
    }

    /**
     * The fragments are added to the container in the order news, video, settings, each under its
     * own tag.
     */
    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        initNewsFragment();
        initVideoFragment();
        initSettingFragment();
    }

    /**
     * After recreation the fragment manager may already hold a settings fragment under the
     * class-name tag; that instance is reused. The isAdded check keeps it from being added a
     * second time.
     */
    private void initSettingFragment() {
        if (settingFragment == null) {
            Fragment fragment = fragmentManager.findFragmentByTag(NewsSettingFragment.class.getName()) ;
            if (fragment != null && fragment instanceof NewsSettingFragment) {
                if (Logger.enabled) Logger.logMessage("NewsActivity FragmentManager NewsSettingFragment not null cast");
                settingFragment = (NewsSettingFragment)fragment;
            } else {
                if (Logger.enabled) Logger.logMessage("NewsActivity NewsSettingFragment null init");
                settingFragment = NewsSettingFragment.newInstance();
            }
        }
        if (!settingFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.news_fragment, settingFragment, NewsSettingFragment.class.getName()).commitAllowingStateLoss();
        }
    }

    /**
     * Same reuse-by-tag pattern as the settings fragment, with a fixed tag string. A new instance
     * is built for scenario code 28 and flagged as the video tab.
     */
    private void initVideoFragment() {
        if (videoFragment == null) {
            Fragment fragment = fragmentManager.findFragmentByTag("tag_video_fragment") ;
            if (fragment != null && fragment instanceof NewsListFragment) {
                if (Logger.enabled) Logger.logMessage("NewsActivity FragmentManager NewsVideoFragment not null cast");
                videoFragment = (NewsListFragment)fragment;
            } else {
                if (Logger.enabled) Logger.logMessage("NewsActivity NewsVideoFragment null init");
                videoFragment = (NewsListFragment) NewsBaseListFragment.newInstance(ONewsScenario.ofCode((byte) 28));
                videoFragment.setVideoTab();
                videoFragment.setAllWaysVisibleToUser();
            }
        }
        if (!videoFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.news_fragment, videoFragment, "tag_video_fragment").commitAllowingStateLoss();
            // In a second transaction the fragment is hidden unless the video tab is current. In
            // onCreate currentTab is still -1, so it starts hidden; when it is rebuilt after
            // DataChangedEvent while tab 1 is showing, it stays visible.
            if (currentTab != 1) {
                fragmentManager.beginTransaction().hide(videoFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Unlike the video fragment, this one is not hidden after adding; the first selectTab(0) shows
     * it.
     */
    private void initNewsFragment() {
        if (newsFragment == null) {
            Fragment fragment = fragmentManager.findFragmentByTag(NewsFragment.class.getName()) ;
            if (fragment != null && fragment instanceof NewsFragment) {
                if (Logger.enabled) Logger.logMessage("NewsActivity FragmentManager NewsFragment not null cast");
                newsFragment = (NewsFragment)fragment;
            } else {
                if (Logger.enabled) Logger.logMessage("NewsActivity NewsFragment null init");
                newsFragment = NewsFragment.newInstance(0);
            }
        }
        if (!newsFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.news_fragment, newsFragment, NewsFragment.class.getName()).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent() keeps returning the intent the activity was
        // created with.
        handleIntent(intent);
    }

    /**
     * Builds a fresh Thing and view action from the current title, description and URL on every
     * call. onStart and onStop therefore pass separate but equal actions, both marked completed.
     */
    public Action buildIndexAction() {
        Thing object = new Thing.Builder()
                .setName(indexTitle)
                .setDescription(indexDesc)
                .setUrl(Uri.parse(indexUrl))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    protected void initAppIndexing(Intent intent) {
        // If Play Services is not reported as SUCCESS, appIndexEnabled stays false and
        // onStart/onStop skip indexing entirely.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            /**
             *  Init cloudconfig params
             */
            appIndexEnabled = CloudConfigReader.getBoolean(2,
              "us_appindexing_section", "appindexing_enable", true);
            if(appIndexEnabled){
                // The client is built on the application context rather than the activity.
                apiClient = new GoogleApiClient.Builder(getApplication().getApplicationContext()).addApi(AppIndex.API).build();
                /**
                 *  Set index view
                 */
                indexTitle = CloudConfigReader.getString(2, 
                  "us_appindexing_section", "appindexing_title", "Indian News");
                indexDesc = CloudConfigReader.getString(2, 
                  "us_appindexing_section", "appindexing_desc", "Breaking indian news with InstaNews");
                handleIntent(intent);
            }
        }
    }
    /**
     * The pending flag is cleared first so the branch runs only once. When a stored content id
     * exists it is opened and then erased; otherwise the work schedule starts, and onPause stops
     * it.
     */
    private void handlePendingDeeplink() {
        if (ConfigManager.getInstance(this).isDeeplinkPending()) {
            ConfigManager.getInstance(this).setDeeplinkPending(false);
            String contentId =
              ConfigPreferences.getInstance(this).getDeepLinkContentId();
            if (!TextUtils.isEmpty(contentId)) {
                DeepLinkHelper.openNewsById(contentId, this);
                ConfigPreferences.getInstance(this).setDeepLinkContentId("");
            } else {
                DeepLinkHelper.startWorkSchedule();
            }
        } else {
            // Without a pending deep link, any stored id is discarded here. Because onCreate runs
            // before onResume, onResume then finds an empty id and opens nothing.
            ConfigPreferences.getInstance(this).setDeepLinkContentId("");
        }
    }

    private void handleIntent(Intent intent) {
    }

    /**
     * Both a tap on the banner itself and its cancel button only hide it; the OK button goes
     * through onNotifyConfirmed.
     */
    private void bindNotifyViews() {
        notifyLayout = (RelativeLayout) findViewById(R.id.news_notify);
        notifyLayout.setOnClickListener(this);
        findViewById(R.id.news_notify_cancle).setOnClickListener(this);
        findViewById(R.id.news_notify_ok).setOnClickListener(this);
        notifyIcon = (ImageView) findViewById(R.id.news_notify_wifier);
        notifyContainer = (LinearLayout) findViewById(R.id.news_notify_rl);
        notifyText = (TextView) findViewById(R.id.onews_notify_des);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The id is erased before opening, so a later resume of the same screen does not open the
        // same article again.
        final String contentId =
          ConfigPreferences.getInstance(this).getDeepLinkContentId();
        if (!TextUtils.isEmpty(contentId)) {
            ConfigPreferences.getInstance(this).setDeepLinkContentId("");
            DeepLinkHelper.openNewsById(contentId, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Popups and the dislike guide are dismissed so none stays attached while the activity is
        // not in the foreground.
        dismissPopup();
        reportState(1, null);
        if (popupHelper != null) {
            popupHelper.dismiss();
        }
        if (dislikeHelper!=null) {
            dislikeHelper.dismiss();
        }
        // The schedule started by handlePendingDeeplink stops here and is not restarted by
        // onResume.
        DeepLinkHelper.stopWorkSchedule();

    }

    @Override
    public void onClick(View view) {
        // A null view is ignored; unknown ids fall through to default.
        if (view != null) {
            switch (view.getId()) {
                case R.id.ll_bottom_home:
                    selectTab(0);
                    break;
                case R.id.ll_bottom_video:
                    selectTab(1);
                    break;
                case R.id.ll_bottom_me:
                    selectTab(2);
                    break;
                case R.id.news_notify:
                    hideNotify();
                    break;
                case R.id.news_notify_cancle:
                    hideNotify();
                    break;
                case R.id.news_notify_ok:
                    onNotifyConfirmed();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Implements double-press-to-exit. With a press at 10,000 ms the toast shows and the time
        // is stored. A press at 11,500 ms gives a gap of 1,500, so the activity finishes; a press
        // at 13,000 ms gives 3,000 and shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this,
                        ResourceUtil.getString(AppContext.getContext(),R.string.onews__exitTips),
                        Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // The back key is always reported handled and never reaches super.onKeyDown.
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        DebugLog.logError("ON_DESTORY");

        // Reported on every destroy, not just the first.
        sendGcmTokenStatus();

        // Resets the one-shot banner guard and the start state. A runnable is posted to the
        // background thread 500 ms later, and ads are released.
        notifyShowing = false;
        ConfigManager.getInstance(AppContext.getContext()).setStartState(0);
        BackgroundThread.postDelayed(new NewsActivityRunnable(this), 500);
        AdManager.getInstance().release();
    }

    @Override
    protected void onEventMessage(NewsEvent event){
        super.onEventMessage(event);
        // Events that arrive while finishing are dropped so no fragment is updated during
        // teardown.
        if (isFinishing()) {
            return ;
        }

        // Network events go only to onSpecialEvent, which forwards them to the news fragment
        // alone; every other event reaches all three fragments.
        if(event instanceof EventNetworkChanged){
            onSpecialEvent((EventNetworkChanged) event);
        }else{

            if (newsFragment != null) {
                newsFragment.onEventInUiThread(event);            
            }
            if (videoFragment!= null) {
                videoFragment.onEventInUiThread(event);
            }
            if (settingFragment!= null) {
                settingFragment.onEventInUiThreadOffline(event);
            }

            // The video fragment is rebuilt from scratch. executePendingTransactions makes the
            // removal finish first; otherwise findFragmentByTag in initVideoFragment could still
            // return the old instance and reuse it. Nulling the field forces that lookup.
            if(event instanceof DataChangedEvent){
                if (videoFragment != null) {
                    fragmentManager.beginTransaction().remove(videoFragment).commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                }
                videoFragment = null;
                initVideoFragment();
                refreshTabLabels();
            }

        }

    }


    /**
     * Reloads each label's text from resources. The null checks cover calls made before
     * initBottomBar has bound the labels.
     */
    private void refreshTabLabels() {
        if (homeLabel!=null) {
            homeLabel.setText(R.string.onews__news_home);
        }
        if (videoLabel!=null) {
            videoLabel.setText(R.string.onews_sdk_video);
        }
        if (meLabel!=null) {
            meLabel.setText(R.string.onews__news_me);
        }
    }
    /**
     * Reads the token from a preferences file named after the package plus a fixed suffix. A
     * missing or empty token reports STATUS_NO_TOKEN, and any other value reports
     * STATUS_HAS_TOKEN.
     */
    protected void sendGcmTokenStatus() {
        final String prefHandle = getPackageName() + "_gsm_preferences";
        SharedPreferences sp = getSharedPreferences(prefHandle, MODE_PRIVATE);
        String gcmToken = sp.getString("GCM_Token", "");
        int status = TextUtils.isEmpty(gcmToken) ? GcmTokenReporter.STATUS_NO_TOKEN : GcmTokenReporter.STATUS_HAS_TOKEN;
        GcmTokenReporter reporter = new GcmTokenReporter();
        reporter.setStatus(status);
        reporter.report();
    }


    private void checkNetwork() {
        if (NetworkUtil.isNetworkAvailable()) {

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracking is registered on every start and unregistered in onStop.
        initTracking();
        if(appIndexEnabled){
            // The client is connected before the view action starts; onStop ends the action before
            // disconnecting, in mirror order.
            apiClient.connect();
            AppIndex.AppIndexApi.start(apiClient, buildIndexAction());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        NotificationManager.getInstance().unregister();
        if(appIndexEnabled){
            AppIndex.AppIndexApi.end(apiClient, buildIndexAction());
            apiClient.disconnect();
        }
    }


    /**
     * Unregisters before registering, so a start always begins from the state onStop leaves
     * behind.
     */
    private void initTracking() {
        NotificationManager.getInstance().unregister();
        NotificationManager.getInstance().register(this);
    }
    
    

    /**
     * Uses reflection to null out InputMethodManager fields that still point at a view, so they
     * stop holding that view and its context. A field is cleared when the view's context is an
     * instance of the given context's class or subclass, or is a MainEntry.
     */
    public static void fixInputMethodLeak(Context context) {
        if (context == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        String[] fieldNames = new String[]{"mCurRootView", "mServedView", "mNextServedView"};

        for (int i = 0; i < fieldNames.length; i++) {
            String fieldName = fieldNames[i];
            try {
                // Each field sits in its own try block, so a name missing on a given platform
                // version skips only that field.
                Field f = imm.getClass().getDeclaredField(fieldName);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                Object value = f.get(imm);
                if (value == null) {
                    continue;
                }
                if (!(value instanceof View)) {
                    continue;
                }
                View view = (View) value;
                Class<?> contextClass = context.getClass();
                if (contextClass.isInstance(view.getContext()) || (view.getContext() != null && (view.getContext() instanceof MainEntry))) {
                    f.set(imm, null);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Runs only while guideHelper is null. Nothing is scheduled unless the target package is
     * enabled and goClicked is true; then launch count and elapsed hours decide which rate
     * runnable is posted ten seconds later.
     */
    private void showGuideIfNeeded() {
        if (guideHelper == null) {
            final int guideFrequency = getGuideFrequency();
            int launchCount = ConfigManager.getInstance(this).getLaunchCount();
            boolean targetEnabled = AppUtils.isPackageEnabled(this, PackageUtil.targetPackage);
            boolean goClicked = ConfigManager.getInstance(this).isGoClicked();//user click go install
            boolean noClicked = ConfigManager.getInstance(this).isNoClicked();//user click cancel button
            long noClickTime = ConfigManager.getInstance(this).getNoClickTime();//user click cancel button time
            long currentTime = System.currentTimeMillis();
            final int limitHours = 720;//30day 
            // Whole hours since noClickTime, rounded down by integer division: 721.9 hours becomes
            // 721.
            long diff = (currentTime - noClickTime) / (1000 * 60 * 60);//hours

            if (Logger.enabled) {
                Logger.logMessage("gp--> app is install===" + targetEnabled);
                Logger.logMessage("gp--> app enter num===" + launchCount);
                Logger.logMessage("gp--> go is click ===" + goClicked);
                Logger.logMessage("gp--> no is click ===" + noClicked);
                Logger.logMessage("gp--> currentTime===" + currentTime);
                Logger.logMessage("gp--> lastTime ===" + noClickTime);
                Logger.logMessage("gp--> no is click time diff day ===" + diff);
                Logger.logMessage("gp--> no is click time day ===" + limitHours);
                Logger.logMessage("gp--> no is click time is  ===" + (diff > limitHours));
            }
            if (!targetEnabled) {
                return;
            } else {
                if (!goClicked) {
                    return;
                }
            }
            if (noClicked) {
                if (launchCount >= guideFrequency) {
                    BackgroundThread.postDelayed(new NewsActivityRateRunnable(this), 10 * 1000);
                }
            } else {
                // Needs more than 720 hours and enough launches. With the default frequency 5, six
                // launches and a gap of 721 hours the runnable is posted; a gap of exactly 720
                // hours posts nothing.
                if (diff > limitHours && launchCount >= guideFrequency) {
                    BackgroundThread.postDelayed(new NewsActivityRateDelayRunnable(this), 10 * 1000);
                }
            }
        }
    }
    /**
     * Reads the launch threshold from cloud config, defaulting to 5.
     */
    private int getGuideFrequency() {
        return CloudConfigReader.getInt(2, "us_fb_guide_section", "fb_guide_section_freq", 5);
    }

    /**
     * Set in showWifiNotify and cleared only in onDestroy; hideNotify does not reset it, so the
     * banner shows at most once per activity instance.
     */
    protected volatile boolean notifyShowing = false;
    /**
     * Becomes 1 when the 2G banner shows, and onNotifyConfirmed acts only in that state; no shown
     * code sets it back to 0.
     */
    protected int notifyState = 0;
    protected ImageView notifyIcon;
    protected LinearLayout notifyContainer;
    protected TextView notifyText;
    protected RelativeLayout notifyLayout;

    private void showWifiNotify() {
        // Shown only while the image-display preference is on; the OK action turns that preference
        // off.
        if(NewsPreferences.getInstance(AppContext.getContext()).isShowImage() && !notifyShowing){
            notifyState = 1;
            notifyShowing = true;
            notifyLayout.setVisibility(View.VISIBLE);
            notifyContainer.setVisibility(View.VISIBLE);
            notifyText.setText(R.string.onews__notify_wifier_2g);
            notifyIcon.setImageResource(R.drawable.onews__notify_2g);
            notifyIcon.setVisibility(View.VISIBLE);
            reportNotify(1, 1, 2);
        }

    }

    /**
     * The banner hides first. Then, only for the 2G banner, images are switched off, any pending
     * notify flag is cleared, and the settings page is told so its option matches.
     */
    private void onNotifyConfirmed(){
        hideNotify();
        if (notifyState==1){
            NewsPreferences.getInstance(AppContext.getContext()).setShowImage(false);
            if (ConfigManager.getInstance(AppContext.getContext()).isNotifyPending()) {
                ConfigManager.getInstance(AppContext.getContext()).clearNotifyPending();
                onWifiPromptAccepted();
            }
            if (settingFragment!= null) {
                settingFragment.onFragmentOpenImgEnable();
            }
            reportNotify(1, 2, 1);
        }
    }



    private void onNetworkChanged(ConnectionState connectionState) {
        // Only a mobile connection of type 2G shows the banner; any other state, including Wi-Fi
        // or other mobile types, hides it.
        if(ConnectionState.MOBILE.equals(connectionState) && connectionState.getNetworkType() == NetworkType._2G){
            showWifiNotify();
        } else {
            hideNotify();
        }
    }

    private void hideNotify() {
        if (notifyLayout!=null) {
            notifyLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Updates the banner, then passes the event to the news fragment only; the video and settings
     * fragments do not receive network changes.
     */
    protected void onSpecialEvent(EventNetworkChanged event){


        onNetworkChanged(event.getConnectionState());
        if (newsFragment != null) {
            newsFragment.onEventInUiThread(event);            
        }

    }

    private void onWifiPromptAccepted(){
    }

    private PopupWindow popupWindow;

    /**
     * Dismisses only when the window exists and is currently showing.
     */
    private void dismissPopup(){
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }

    }

    @Override
    protected void showDarkView() {
        findViewById(R.id.dark_view).setVisibility(View.VISIBLE);
    }

    @Override
    protected void hideDarkView() {
        findViewById(R.id.dark_view).setVisibility(View.GONE);
    }

    /**
     * Wraps the item and scenario in a DeleteSingleEvent and sends it to the news fragment only.
     */
    @Override
    protected void onListDataEvent(NewsItem item, ONewsScenario scenario) {
        if (newsFragment != null) {
            DeleteSingleEvent event = new DeleteSingleEvent(item,scenario);
            newsFragment.onEventInUiThread(event);
        }
    }

    private ViewStub dislikeStub;
    RelativeLayout dislikeLayout;
    RateDialog guideHelper;
    private DislikeGuidePopup dislikeHelper;
    /**
     * The location must hold at least x and y. The stub is inflated once and the layout reused,
     * since a ViewStub cannot be inflated twice. The zero-duration animators move the layout
     * straight to that offset.
     */
    @Override
    public void showDislikeAt(int[] location) {
        if (dislikeStub!= null && location!= null && location.length >= 2) {
            if (dislikeLayout== null) {
                dislikeLayout = (RelativeLayout)dislikeStub.inflate();
            }
            dislikeLayout.setVisibility(View.VISIBLE);

            final ValueAnimator valueAnimatorX = ObjectAnimator.ofFloat(dislikeLayout, "translationX", 0.0F,location[0]);
            valueAnimatorX.setDuration(0);
            final ValueAnimator valueAnimatorY = ObjectAnimator.ofFloat(dislikeLayout, "translationY", 0.0F,location[1]);
            valueAnimatorY.setDuration(0);


            AnimatorSet animatorSet = new AnimatorSet();  //组合动画
            animatorSet.playTogether(valueAnimatorX,valueAnimatorY); //设置动画

            // Before the first layout pass the height is still 0, so anchoring waits for a global
            // layout listener that is handed the location; a layout that is already measured
            // anchors at once.
            if (dislikeLayout.getHeight()> 0) {
                onDislikeAnchored(location);
            } else {
                dislikeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new NewsActivityLayoutListener(this,location));
            }
            animatorSet.start();//启动动画
        }
    }

    /**
     * Writes false to the dislike-guide-shown setting. The popup is created on the first call and
     * reused, then shown against the dislike layout at the x offset location[0].
     */
    void onDislikeAnchored(int[] location) {
        ConfigManager.getInstance(AppContext.getContext()).setDislikeGuideShown(false);
        if (dislikeHelper == null) {//first show
            dislikeHelper = new DislikeGuidePopup(new NewsActivityBannerCallback(this));

        }
        dislikeHelper.showAt(dislikeLayout, location[0]);
    }


    /**
     * Does nothing when the guide popup has never been created.
     */
    public void dismissDislike() {
        if (dislikeHelper!=null) {
            dislikeHelper.dismiss();
        }
    }

}
