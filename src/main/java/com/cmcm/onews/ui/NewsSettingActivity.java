/*
 * Settings screen that reads and writes user preferences through the NewsPreferences and
 * ConfigPreferences singletons and shows login, language, cache, offline-download and update
 * state. onCreate wraps the window in a swipeable panel, inflates the layout, binds views,
 * restores each switch from its preference, builds the three dialogs and posts a background task
 * that measures the cache. Later changes arrive through onEventMessage (cache cleared, offline
 * download finished, login or logout), which refreshes the affected rows. The downloading flag,
 * cacheSizeBytes and the three offline sizes are package-visible and gate onClick, getOfflineSize,
 * checkOfflineReady and reportOffline. Dialogs are dismissed in onPause, and a settings summary is
 * reported in onDestroy.
 */
package com.cmcm.onews.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.remoteconfig.CloudConfigReader;
import com.cmcm.feedback.FeedBackActivity;
import com.cmcm.indianews_us.R;
import com.cmcm.login.LoginActivity;
import com.cmcm.login.LoginEvent;
import com.cmcm.login.LoginManager;
import com.cmcm.login.LogoutEvent;
import com.cmcm.login.UserInfo;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.bitmapcache.ImageCacheManager;
import com.cmcm.onews.configmanger.ConfigManager;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.configmanger.LocaleSettings;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.event.ClearCacheEvent;
import com.cmcm.onews.event.NewsEvent;
import com.cmcm.onews.event.OfflineEvent;
import com.cmcm.onews.report.ClickStats;
import com.cmcm.onews.report.OfflineStats;
import com.cmcm.onews.report.PageStats;
import com.cmcm.onews.report.SettingStats;
import com.cmcm.onews.ui.slide.SlidableConfig;
import com.cmcm.onews.ui.slide.SlidablePanel;
import com.cmcm.onews.ui.widget.CommonSwitchButton;
import com.cmcm.onews.ui.widget.LanguageDialog;
import com.cmcm.onews.ui.widget.LogOutDialog;
import com.cmcm.onews.ui.widget.MareriaProgressBar;
import com.cmcm.onews.ui.widget.NotifyDialog;
import com.cmcm.onews.ui.widget.OfflineDialog;
import com.cmcm.onews.ui.wave.NewsItemRootLayout;
import com.cmcm.onews.util.AppInfoUtil;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.DebugConfig;
import com.cmcm.onews.util.ClickCountToast;
import com.cmcm.onews.util.NetworkUtil;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.ResourceUtil;
import com.cmcm.update.UpdateChecker;
import com.cmcm.update.UpdateManager;
import com.cmcm.update.UpdateConfig;
import com.facebook.FacebookSdk;

public class NewsSettingActivity extends NewsBaseUIActivity implements View.OnClickListener {

    private TextView titleText;
    private TextView preloadTitle;

    private TextView writerTitle;
    private TextView offlineTitle;
    private TextView cacheTitle;
    private TextView imageTitle;
    private TextView languageTitle;
    private TextView versionTitle;
    private TextView wifiImageTitle;
    private TextView feedbackTitle;
    private TextView updateText;
    private ImageView loginPic;
    private TextView loginName;
    private TextView logoutButton;
    private View loginLayout;

    private CommonSwitchButton imageSwitch;
    private CommonSwitchButton wifiImageSwitch;
    private CommonSwitchButton wifiPreloadSwitch;
    private NewsItemRootLayout writerLayout;

    private MareriaProgressBar offlineProgress;

    NotifyDialog cacheClearHelper;
    OfflineDialog offlineHelper;
    private LanguageDialog languageHelper;

    TextView cacheSizeText;
    private TextView versionNameText;
    private TextView debugText;
    private TextView languageValue;

    /**
     * Created in a field initializer, so it binds to the looper of the thread that builds the
     * activity, the main thread; runnables posted here run on the UI thread.
     */
    Handler handler = new Handler();

    /**
     * True while an offline download runs. It is read by onClick and updateOfflineProgress and
     * cleared by onDownloadResult and onDestroy; volatile makes a write from one thread visible to
     * the others.
     */
    volatile boolean downloading = false;

    /**
     * Counts taps on the version row toward unlocking debug settings; countDebugTap resets the
     * trigger at clickLimit taps.
     */
    private int clickCount = 0;
    private int clickLimit = 8;

    SlidableConfig slidableConfig;

    /**
     * Cached debug flag from preferences; refreshDebugText changes the debug label only while this
     * is true.
     */
    private boolean debugEnabled;
    /**
     * Cache size in bytes; the clear-cache dialog opens only when this is above zero, and
     * reportOffline sends it as the size.
     */
    long cacheSizeBytes = 0;

    /**
     * Sizes per offline article count (20, 30, 50). Zero means not yet known, and
     * checkOfflineReady refuses that count while it stays zero.
     */
    long offlineSize20 = 0;
    long offlineSize30 = 0;
    long offlineSize50 = 0;

    Runnable updateRunnable = new NewsSettingSizeUpdater(this);
    /**
     * Posted to the handler by refreshTexts, so it runs after the current UI work finishes.
     */
    Runnable postRunnable = new SettingCacheSizeRunnable(this);

    /**
     * Starts at 2 and becomes 1 once the image switch is tapped; onDestroy reports it as the mode.
     */
    private int reportMode = 2;
    protected TextView topToastText;

    protected ObjectAnimator topToastAnimator;

    protected RelativeLayout topToastLayout;

    protected RelativeLayout bottomToastLayout;

    protected TextView bottomToastText;

    protected ObjectAnimator bottomToastAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView: it moves the decor view's first child into the slidable
        // panel, and the layout inflated next lands inside that moved child, so the whole screen
        // slides as one.
        setupSlidablePanel();
        setContentView(R.layout.onews__activity_setting);
        // Seeds the flag from the offline manager, so reopening the screen during a download shows
        // the spinner at once via updateOfflineProgress below.
        downloading = AppContext.getOfflineManager().isOfflining();

        languageValue = (TextView) findViewById(R.id.setting_language_title_content);
        titleText = (TextView) findViewById(R.id.setting_title_text);
        writerTitle = (TextView) findViewById(R.id.setting_writer_title);
        preloadTitle = (TextView) findViewById(R.id.setting_enable_preload_title);
        feedbackTitle = (TextView) findViewById(R.id.setting_feedback_img_title);
        offlineTitle = (TextView) findViewById(R.id.setting_offline_title);
        cacheTitle = (TextView) findViewById(R.id.setting_cache_title);
        imageTitle = (TextView) findViewById(R.id.setting_enable_img_title);
        languageTitle = (TextView) findViewById(R.id.setting_language_title);
        wifiImageTitle = (TextView) findViewById(R.id.setting_enable_wifi_img_title);
        versionTitle = (TextView) findViewById(R.id.setting_version_title);

        findViewById(R.id.setting_back).setOnClickListener(this);
        findViewById(R.id.setting_clear_cache).setOnClickListener(this);
        findViewById(R.id.onews__setting_version_layout).setOnClickListener(this);
        findViewById(R.id.setting_offline).setOnClickListener(this);
        findViewById(R.id.setting_language).setOnClickListener(this);
        findViewById(R.id.setting_feedback).setOnClickListener(this);

        writerLayout = (NewsItemRootLayout) findViewById(R.id.setting_writer);
        writerLayout.setOnClickListener(this);

        offlineProgress = (MareriaProgressBar) findViewById(R.id.news_offline_progress);
        updateOfflineProgress();

        cacheSizeText = (TextView) findViewById(R.id.setting_cache_size);
        versionNameText = (TextView) findViewById(R.id.setting_version_name);
        debugText = (TextView) findViewById(R.id.setting_debug);

        // Builds a label such as "v.1.2.0(45)" from version name 1.2.0 and version code 45.
        versionNameText.setText("v." + AppInfoUtil.getVersionName(AppContext.getContext()) + "(" + AppInfoUtil.getVersionCode(AppContext.getContext()) + ")");

        imageSwitch = (CommonSwitchButton) findViewById(R.id.setting_img_enable);
        imageSwitch.setOnClickListener(this);
        // The switch means "hide images", so it is checked when images are not shown: isShowImage
        // true gives an unchecked switch.
        imageSwitch.setChecked(!NewsPreferences.getInstance(AppContext.getContext()).isShowImage());

        wifiImageSwitch = (CommonSwitchButton) findViewById(R.id.setting_wifi_img_enable);
        wifiImageSwitch.setOnClickListener(this);
        wifiImageSwitch.setChecked(NewsPreferences.getInstance(AppContext.getContext()).isWifiDownload());

        wifiPreloadSwitch = (CommonSwitchButton) findViewById(R.id.setting_wifi_preload);
        wifiPreloadSwitch.setOnClickListener(this);
        // isPreloadUse turns true only after the user taps the preload switch; until then every
        // onCreate copies the cloud value into the local preference.
        if(ConfigPreferences.getInstance(AppContext.getContext()).isPreloadUse()) {
            wifiPreloadSwitch.setChecked(ConfigPreferences.getInstance(AppContext.getContext()).isLocalPreload());
        } else {
            // No local choice yet: take the default from the cloud config
            boolean cloudPreload = CloudConfigReader.getBoolean(2, "us_section_preload", "preload_open", false);
            ConfigPreferences.getInstance(AppContext.getContext()).setLocalPreload(cloudPreload);
            wifiPreloadSwitch.setChecked(cloudPreload);
        }
        // Must be set before refreshDebugText, which does nothing while it is false.
        debugEnabled = NewsPreferences.getInstance(AppContext.getContext()).isDebug();

        refreshDebugText();
        // Each dialog is built once with a listener holding this activity and is reused by onClick
        // until onPause dismisses it.
        cacheClearHelper = new NotifyDialog(this, new SettingDialogListener(this));
        offlineHelper = new OfflineDialog(this, new NewsSettingOfflineListener(this));
        languageHelper = new LanguageDialog(this, new NewsSettingConfigListener(this));
        loginPic = (ImageView) this.findViewById(R.id.login_pic);
        loginName = (TextView) this.findViewById(R.id.login_name);
        logoutButton = (TextView) this.findViewById(R.id.logout);
        loginLayout = this.findViewById(R.id.setting_login);
        loginLayout.setOnClickListener(this);

        initUpdateButton();
        initToasts();
        refreshCacheSize();
        new PageStats().report();
        refreshLanguage();
        hideWifiOnlyRows();

        // The Facebook SDK is initialized before refreshLoginState reads the login state.
        initFacebookSdk();
        refreshLoginState();
    }

    private void initUpdateButton() {
        updateText = (TextView) findViewById(R.id.tv_setting_update);
        updateText.setOnClickListener(new NewsSettingUpdateClickListener(this));
        // isUpdateEntryHidden returns true to hide the entry. The entry shows only when a checker
        // exists, latest > current, isOpen is true, the policy is 3 or the URL is non-empty with
        // mode != 0, and that version is not ignored.
        if (isUpdateEntryHidden()) {
            updateText.setVisibility(View.GONE);
        } else {
            updateText.setVisibility(View.VISIBLE);
        }
    }

    // Returns true when the update entry should stay hidden.
    private boolean isUpdateEntryHidden() {
        // A null checker falls straight through to the final true, hiding the entry.
        UpdateChecker checker = UpdateManager.getInstance().getUpdateChecker();
        if(checker != null) {
            long newVersion = checker.getVersion();
            long oldVersion = checker.getCurrentVersion();
            if(oldVersion < newVersion) {
                if(checker.isOpen()) {
                    // Worked case: current 100, latest 101, isOpen true, policy 3 returns whether
                    // 101 was already clicked, so the entry shows only until it is tapped. With
                    // policy 1 and an empty URL, neither branch matches and the method returns
                    // true.
                    if (UpdateConfig.getUpdatePolicy() == 3) {
                        return ConfigManager.getInstance(this).isVersionClicked(newVersion);
                    } else if (!TextUtils.isEmpty(checker.getUrl()) && UpdateConfig.getUpdatePolicy() != 0) {
                        return ConfigManager.getInstance(this).isVersionClicked(newVersion);
                    }
                }
            }
        }
        return true;
    }

    private void refreshLoginState() {
        // The logout listener is reattached on every refresh (onCreate, onResume, login events);
        // each call replaces the previous one.
        findViewById(R.id.logout).setOnClickListener(new NewsSettingClickListener(this));
        if (LoginManager.getInstance().isLoggedIn()) {
            UserInfo info = LoginManager.getInstance().getUserInfo();
            String url = info.getAvatarUrl();
            showLoginInfo(url, info.getNickName());
            if (Logger.enabled)
                Log.e("login", url);
        } else {
            showLoggedOut();
        }
    }

    private void showLoggedOut() {
        loginPic.setImageResource(R.drawable.login_nobody);
        logoutButton.setVisibility(View.GONE);
        loginName.setText(R.string.log_in);
    }

    private void showLoginInfo(String url, String userName) {
        // An empty avatar URL falls back to the placeholder image instead of asking the image
        // cache to load it.
        if (TextUtils.isEmpty(url)) {
            loginPic.setImageResource(R.drawable.login_nobody);
        } else {
            ImageCacheManager.getInstance().displayImage(loginPic, url);
        }
        logoutButton.setVisibility(View.VISIBLE);
        logoutButton.setText(R.string.faceboo_log_out);
        loginName.setText(userName);
    }

    private void initFacebookSdk() {
        FacebookSdk.sdkInitialize(this.getApplicationContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initToasts() {
        topToastLayout = (RelativeLayout) findViewById(R.id.news_toast_top);
        topToastText = (TextView) findViewById(R.id.news_top_toast_text);
        // Five evenly spaced keyframes split the duration into four parts: with the 2000 ms set in
        // showTopToast, the toast stays opaque for 1500 ms and fades out over the last 500 ms.
        topToastAnimator = ObjectAnimator.ofFloat(topToastLayout, "alpha", 1.0f, 1.0f, 1.0f, 1.0f, 0.0f);
        bottomToastLayout = (RelativeLayout) findViewById(R.id.news_toast_bottom);
        bottomToastText = (TextView) findViewById(R.id.news_bottom_toast_text);
        bottomToastAnimator = ObjectAnimator.ofFloat(bottomToastLayout, "alpha", 1.0f, 1.0f, 1.0f, 1.0f, 0.0f);
    }

    @Override
    public void onClick(View v) {
        // A null view has no id to switch on, so the click is ignored.
        if (v == null) {
            return;
        }

        switch (v.getId()) {
        case R.id.setting_login:
            // When a user is already logged in, tapping the row does nothing; logging out goes
            // through the logout button and showLogoutDialog.
            if (!LoginManager.getInstance().isLoggedIn()) {
                LoginActivity.start(getBaseContext(), 3);
            }
            break;
        case R.id.setting_back:
            finish();
            break;

        case R.id.setting_img_enable:
            // Flips the stored preference and sets the switch to the inverse of the new value,
            // keeping the hide-images meaning used in onCreate.
            if (NewsPreferences.getInstance(AppContext.getContext()).isShowImage()) {
                NewsPreferences.getInstance(AppContext.getContext()).setShowImage(false);
                imageSwitch.setChecked(true);
            } else {
                imageSwitch.setChecked(false);
                NewsPreferences.getInstance(AppContext.getContext()).setShowImage(true);
            }
            reportMode = 1;
            break;
        case R.id.setting_wifi_img_enable:
            if (NewsPreferences.getInstance(AppContext.getContext()).isWifiDownload()) {
                NewsPreferences.getInstance(AppContext.getContext()).setWifiDownload(false);
                wifiImageSwitch.setChecked(false);
            } else {
                NewsPreferences.getInstance(AppContext.getContext()).setWifiDownload(true);
                wifiImageSwitch.setChecked(true);
            }

            // Reports 1 when Wi-Fi download is now off and 2 when it is on, reading the preference
            // after the flip.
            reportWifiImage(!NewsPreferences.getInstance(AppContext.getContext()).isWifiDownload() ? 1 : 2);
            break;

        case R.id.setting_wifi_preload:
            // Marks that the user has made a local choice, so onCreate stops copying the cloud
            // default into the preference.
            ConfigPreferences.getInstance(AppContext.getContext()).setPreloadUse(true);
            if(ConfigPreferences.getInstance(AppContext.getContext()).isLocalPreload()) {
                ConfigPreferences.getInstance(AppContext.getContext()).setLocalPreload(false);
                wifiPreloadSwitch.setChecked(false);
            } else {
                ConfigPreferences.getInstance(AppContext.getContext()).setLocalPreload(true);
                wifiPreloadSwitch.setChecked(true);
            }
            break;
        case R.id.setting_writer:
            openInvite();
            break;

        case R.id.setting_feedback:
            FeedBackActivity.start(this);
            break;

        case R.id.setting_offline:
            // While a download runs, a tap only shows the try-later toast, so no second download
            // is started.
            if (downloading)
                showOfflineLater();
            else
                startOfflineDownload();
            break;

        case R.id.setting_language:
            if (languageHelper != null)
                languageHelper.show();
            break;

        case R.id.setting_clear_cache:
            // The dialog opens only when a size above zero has been measured; an empty or
            // unmeasured cache ignores the tap.
            if (cacheClearHelper != null && cacheSizeBytes > 0)
                cacheClearHelper.show();
            break;

        case R.id.onews__setting_version_layout:
            // The no-update toast shows only when a checker exists and the latest version is not
            // newer; the debug tap counting below runs on every tap either way.
            UpdateChecker checker = UpdateManager.getInstance().getUpdateChecker();
            if (checker != null) {
                long newVersion = checker.getVersion();
                long oldVersion = checker.getCurrentVersion();
                if(newVersion <= oldVersion) {
                    showBottomToast(getResources().getString(R.string.onews__check_no_version_update));
                    new ClickStats().setType((byte) 2).setAction((byte) 1).report();
                }
            }

            // Repeated taps on the version row unlock the debug settings
            if (NewsPreferences.getInstance(AppContext.getContext()).isDebug()) {
                NewsSdk.openDebugSettings(this);
            } else if (countDebugTap()) {
                // The counter resets on the unlocking tap so that a later disable starts counting
                // again from zero.
                clickCount = 0;
                debugText.setText(ResourceUtil.getString(AppContext.getContext(), R.string.onews__debug_close));
                NewsPreferences.getInstance(AppContext.getContext()).enableDebug();
                debugEnabled = true;
                NewsSdk.openDebugSettings(this);
            }
        }
    }

    private void reportWifiImage(int mode) {
        ClickStats stats = new ClickStats();
        stats.setType((byte) 1);
        stats.setSource((byte) mode);
        stats.report();
    }

    /**
     * The invite page opens in the in-app web view, passing 58 as the third argument.
     */
    private void openInvite() {
        NewsWebViewDetailActivity.start(this, "http://news.example/invite/", 58);
    }

    final void showLogoutDialog() {
        LogOutDialog dialog = new LogOutDialog(this,
                                               new NewsSettingLoginListener(this), getString(R.string.logout_tips));
        dialog.setCancelable(true);
        // The dialog can be dismissed with the back key but not by touching outside it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshDebugText();
        refreshLoginState();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Dismissing here keeps no dialog window open after the activity leaves the foreground.
        if (cacheClearHelper != null)
            cacheClearHelper.dismiss();

        if (offlineHelper != null)
            offlineHelper.dismiss();

        if (languageHelper != null)
            languageHelper.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports the final image setting, the mode and the network type once, when the screen is
        // destroyed.
        reportSettings();
        downloading = false;
    }

    @Override
    protected void onEventMessage(NewsEvent event) {
        super.onEventMessage(event);

        // Events arriving while the activity is finishing are dropped, so no view is updated on a
        // closing screen.
        if (!isFinishing()) {
            if (event instanceof ClearCacheEvent) {
                showTopToast(ResourceUtil.getString(AppContext.getContext(), R.string.onews__clear_cache_success));
                // After a clear, the cache size is measured again in the background, and the
                // offline row is refreshed.
                refreshCacheSize();
                updateOfflineProgress();
            } else if (event instanceof OfflineEvent) {
                onDownloadResult((OfflineEvent) event);
            } else if (event instanceof LoginEvent) {
                refreshLoginState();
            } else if (event instanceof LogoutEvent) {
                refreshLoginState();
            }
        }
    }

    private void onDownloadResult(OfflineEvent event) {
        // Clears the flag before updateOfflineProgress so that the spinner is hidden; a failed
        // download also shows a bottom toast.
        downloading = false;

        if (!event.isSuccess()) {
            showBottomToast(ResourceUtil.getString(AppContext.getContext(), R.string.onews__download_faile));
        }

        updateOfflineProgress();
        refreshCacheSize();
    }

    final void updateOfflineProgress() {
        // Shows and spins the progress view while downloading; otherwise hides it and stops the
        // spinning.
        if (downloading) {
            offlineProgress.setVisibility(View.VISIBLE);
            offlineProgress.startSpinning();
        } else {
            offlineProgress.setVisibility(View.GONE);
            offlineProgress.stopSpinning();

            long offlineTime = ConfigManager.getInstance(AppContext.getContext()).getLastUpdateTime();
            if (offlineTime > 0) {
            }
        }
    }

    private void refreshDebugText() {
        if (debugEnabled) {
            if (DebugConfig.getInstance().isEnabled())
                debugText.setText(ResourceUtil.getString(AppContext.getContext(), R.string.onews__debug_open));
            else
                debugText.setText(ResourceUtil.getString(AppContext.getContext(), R.string.onews__debug_close));
        }
    }

    /**
     * The toast shows on each tap except the one that reaches the limit: tap 3 shows a toast with
     * 3, and tap 8 shows none and returns true.
     */
    private boolean countDebugTap() {
        clickCount ++;

        if (clickLimit - clickCount != 0)
            ClickCountToast.show(this, clickCount);

        return clickCount >= clickLimit;
    }

    private void refreshCacheSize() {
        // The size is measured off the UI thread by a task that holds this activity.
        BackgroundThread.post(new NewsSettingCacheSizeTask(this));
    }

    private void startOfflineDownload() {
        BackgroundThread.post(new NewsSettingStorageTask(this));
    }

    /**
     * Only the counts 20, 30 and 50 map to a stored size; any other count returns 0.
     */
    final int getOfflineSize(int offlineCount) {
        if (offlineCount == 20)
            return (int) offlineSize20;

        if (offlineCount == 30)
            return (int) offlineSize30;

        if (offlineCount == 50)
            return (int) offlineSize50;

        return 0;
    }

    /**
     * Returns false and shows the try-later toast when the chosen count has no known size yet. For
     * example, 30 with offlineSize30 at 0 gives false, while a count of 40 matches no branch and
     * returns true.
     */
    final boolean checkOfflineReady(int offlineCount) {
        boolean offlineReady = true;

        if (offlineCount == 20 && offlineSize20 == 0) {
            showOfflineLater();
            offlineReady = false;
        } else if (offlineCount == 30 && offlineSize30 == 0) {
            showOfflineLater();
            offlineReady = false;
        } else if (offlineCount == 50 && offlineSize50 == 0) {
            showOfflineLater();
            offlineReady = false;
        }

        return offlineReady;
    }

    final void showOfflineLater() {
        // The toast is skipped while finishing, so a late callback does not animate a closing
        // screen.
        if (!isFinishing())
            showBottomToast(ResourceUtil.getString(AppContext.getContext(), R.string.onews__offline_later));
    }

    final void reportOffline(int offlineCount) {
        OfflineStats stats = new OfflineStats();
        stats.setType(offlineCount);
        stats.setSize((int) cacheSizeBytes);
        stats.report();
    }

    private void reportSettings() {
        SettingStats stats = new SettingStats();
        // The wifi field is 1 when images are shown and 2 when they are hidden.
        stats.setWifi(NewsPreferences.getInstance(AppContext.getContext()).isShowImage() == true ? 1 : 2);
        stats.setMode(reportMode);
        stats.setNetwork(NetworkUtils.getNetworkType(AppContext.getContext()));
        stats.report();
    }

    /**
     * Sets every title again from its string resource and then refreshes the dynamic rows, so the
     * whole screen picks up the current locale.
     */
    final void refreshTexts() {
        titleText.setText(R.string.onews__setting_title);
        preloadTitle.setText(R.string.onews__setting_enable_wifi_top_title);
        writerTitle.setText(R.string.onews__setting_writer);
        offlineTitle.setText(R.string.onews__setting_offline);
        cacheTitle.setText(R.string.onews__clear_cache);
        imageTitle.setText(R.string.onews__setting_hide_image);
        languageTitle.setText(R.string.onews__setting_language);
        versionTitle.setText(R.string.onews__version);
        wifiImageTitle.setText(R.string.onews__setting_wifi_download);
        feedbackTitle.setText(R.string.onews__setting_feedback);
        updateText.setText(R.string.onews_update_title);

        handler.post(postRunnable);

        updateOfflineProgress();
        refreshLoginState();
        refreshLanguage();
        refreshDebugText();
    }

    private void refreshLanguage() {
        LocaleSettings settings = ConfigPreferences.getInstance(this).loadLocale(this);
        // A language other than the three listed leaves the label unchanged.
        if (LocaleSettings.ENGLISH.equals(settings.getLanguage())) {
            languageValue.setText(R.string.settings_language_en);
        } else if (LocaleSettings.HINDI.equals(settings.getLanguage())) {
            languageValue.setText(R.string.settings_language_hi);
        } else if (LocaleSettings.TAMIL.equals(settings.getLanguage())) {
            languageValue.setText(R.string.settings_language_tamil);
        }
        updateWriterVisibility(settings);
    }

    private void updateWriterVisibility(LocaleSettings settings) {
        // The invite row shows for English and hides for Hindi and Tamil; any other language keeps
        // its current visibility.
        if (LocaleSettings.ENGLISH.equals(settings.getLanguage())) {
            writerLayout.setVisibility(View.VISIBLE);
        } else if (LocaleSettings.HINDI.equals(settings.getLanguage()) || LocaleSettings.TAMIL.equals(settings.getLanguage())) {
            writerLayout.setVisibility(View.GONE);
        }
    }

    private void hideWifiOnlyRows() {
        // On Wi-Fi-only devices, the language row, its separator, the offline row and the
        // clear-cache row are all hidden.
        if (NetworkUtil.isWifiOnly()) {
            findViewById(R.id.setting_language).setVisibility(View.GONE);
            findViewById(R.id.setting_language_separated).setVisibility(View.GONE);
            findViewById(R.id.setting_offline).setVisibility(View.GONE);
            findViewById(R.id.setting_clear_cache).setVisibility(View.GONE);
        }
    }

    // Wraps the window content in a panel that can be swiped away
    private void setupSlidablePanel() {
        slidableConfig = new SlidableConfig();
        slidableConfig.setPrimaryColor(Color.parseColor("#689F38"));
        slidableConfig.setScrimColor(Color.parseColor("#00000000"));
        slidableConfig.setVelocityThreshold(2400);
        slidableConfig.setDistanceThreshold(0.4f);
        slidableConfig.setEdgeOnly(true);

        // The first child of the decor view is taken out and re-added inside the panel at index 0,
        // so the panel takes its place and order.
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        View content = decorView.getChildAt(0);
        decorView.removeViewAt(0);

        SlidablePanel panel = new SlidablePanel(this, content, slidableConfig);
        panel.setId(R.id.onews__slidable_panel);

        // Fixed ids let the panel and its content be found later with findViewById.
        content.setId(R.id.onews__slidable_content);
        panel.addView(content);
        decorView.addView(panel, 0);

        panel.setOnSlideListener(new NewsSettingSlideCallback(this));
    }

    protected void showTopToast(String text) {
        if (topToastAnimator != null && topToastLayout != null && topToastText != null) {
            // Cancelling first restarts a toast that is still fading. The layout is made visible
            // again because the previous run ended at zero alpha.
            topToastAnimator.cancel();
            topToastLayout.setVisibility(View.VISIBLE);
            topToastText.setText(text);
            topToastAnimator.setDuration(2000);
            topToastAnimator.start();
        }
    }

    protected void showBottomToast(String text) {
        if (bottomToastAnimator != null && bottomToastLayout != null && bottomToastText != null) {
            // Same sequence as showTopToast, applied to the bottom toast: cancel, show, set text
            // and run a 2000 ms fade.
            bottomToastAnimator.cancel();
            bottomToastLayout.setVisibility(View.VISIBLE);
            bottomToastText.setText(text);
            bottomToastAnimator.setDuration(2000);
            bottomToastAnimator.start();
        }
    }
}
