/*
 * Builds and runs the settings screen. onCreateView inflates the layout, makes this fragment the
 * click listener for each row and sets every switch from NewsPreferences or ConfigPreferences; the
 * preload switch follows a cloud-config value until the user first taps it. onClick dispatches by
 * view id: it writes the new preference, then sets the switch to match, so the two stay in step.
 * Cache-size and offline-size work is posted to BackgroundThread through helper runnables that are
 * given this fragment, and the size fields are read by getOfflineSize, needOffline and the
 * clear-cache check. Event callbacks for cache clearing, offline completion, login and logout
 * refresh the cache label, the spinner and the account row, and messages appear as fading top or
 * bottom banners.
 */
package com.cmcm.onews.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.feedback.FeedBackActivity;
import com.cmcm.indianews_us.R;
import com.cmcm.login.LoginActivity;
import com.cmcm.login.LoginEvent;
import com.cmcm.login.LogoutEvent;
import com.cmcm.login.LoginManager;
import com.cmcm.login.UserInfo;
import com.cmcm.update.UpdateChecker;
import com.cmcm.update.UpdateConfig;
import com.cmcm.update.UpdateManager;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.bitmapcache.ImageCacheManager;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.configmanger.ConfigManager;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.configmanger.LocaleSettings;
import com.cmcm.onews.event.ClearCacheEvent;
import com.cmcm.onews.event.NewsEvent;
import com.cmcm.onews.event.OfflineEvent;
import com.cmcm.onews.infoc.InfocClearCache;
import com.cmcm.onews.infoc.InfocSettingAction;
import com.cmcm.onews.infoc.InfocSettingShow;
import com.cmcm.onews.infoc.InfocTabShow;
import com.cmcm.onews.infoc.InfocTextMode;
import com.cmcm.onews.ui.NewsActivity;
import com.cmcm.onews.ui.NewsWebViewDetailActivity;
import com.cmcm.onews.ui.wave.NewsItemRootLayout;
import com.cmcm.onews.ui.widget.CommonSwitchButton;
import com.cmcm.onews.ui.widget.LogOutDialog;
import com.cmcm.onews.ui.widget.LanguageDialog;
import com.cmcm.onews.ui.widget.MareriaProgressBar;
import com.cmcm.onews.ui.widget.NotificationSettingDialog;
import com.cmcm.onews.ui.widget.NotifyDialog;
import com.cmcm.onews.ui.widget.OfflineDialog;
import com.cmcm.onews.util.AppInfoUtil;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.ClickCountToast;
import com.cmcm.onews.util.DebugConfig;
import com.cmcm.onews.util.NetworkUtil;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.ResourceUtil;
import com.cmcm.onews.util.font.FontManager;
import com.cmcm.remoteconfig.CloudConfigReader;
import com.facebook.FacebookSdk;

/***
 * 设置页
 * 
 */
public class NewsSettingFragment extends NewsBaseFragment implements OnClickListener {

    /**
     * Set only in onAttach, and only when the host is a NewsActivity; otherwise it stays null,
     * which is why onFragmentSelected checks it.
     */
    NewsActivity mActivity;
    private MareriaProgressBar mMareriaPB; // 离线进度条

    private TextView mLanguageContent; // 语言选择内容
    TextView mCacheText; // 缓存展示位置

    /**
     * Sizes for offline request ids 20, 30 and 50 respectively; getOfflineSize returns them and
     * needOffline treats zero as nothing to download for that choice.
     */
    long size_tw = 0;
    long size_th = 0;
    long size_fy = 0;

    protected RelativeLayout mToastTop; // 顶部提示
    protected RelativeLayout mToastBottom; // 底部提示
    protected ObjectAnimator mToastTopAnimator; // 顶部提示动画
    protected TextView mToastTopText;
    protected TextView mToastBottomText;
    protected ObjectAnimator mToastBottomAnimator; // 底部提示动画
    /**
     * Full length of the banner fade; with the five alpha keyframes in initNotify the banner stays
     * opaque for 1500 ms and fades out over the last 500 ms.
     */
    protected static final long TIME_TOAST = 2000L; //提示滞留时间

    Runnable showOffline = new OfflineDownloadTask(this);
    long size_all = 0;
    /**
     * Sent as the action value of the text-mode report; starts at 2 and becomes 1 after the first
     * tap on the text-mode switch, staying 1 for the life of this fragment.
     */
    private int infocaction = 2; //记录用户的操作
    /**
     * Posted to mHandler by changeLanguage so the cache label is redrawn after a locale switch.
     */
    Runnable upCacheSize = new CacheSizeTextUpdater(this);
    /**
     * Count of version-row taps while debug is off; getfastClik compares it with mClickToTalNum,
     * and reaching 8 unlocks debug settings.
     */
    private int mFastClikNum = 0;//记录用户的点击数
    private int mClickToTalNum = 8;//显示窗口的点击总数
    private TextView mPreloadTitle;
    private NewsItemRootLayout mWriterLayout;
    private TextView mFeedBack;
    private TextView mNotificationTitle;
    private TextView mWriterTxt;
    private TextView mOfflineTtitle;
    private TextView mCacheTitle;
    private TextView mImgTitle;
    private TextView mLanguageTitle;
    private TextView mDownloadImgTitle;
    private TextView mVersionTitle;
    /**
     * Copied from NewsPreferences.isDebug in onCreateView and set true when the tap count unlocks
     * debug; initDebugSettingText shows the debug label only while it is true.
     */
    private boolean isDebugSetting;
    private TextView mDebugSetting;
    private TextView mTvUpdate;

    /**
     * Both strings are built as "v" plus the app's version name; setUpdateTvV chooses between
     * them.
     */
    private String mShortVersionStr;
    private String mFullVersionStr;
    private ImageView mLogInfoPic;
    private TextView mLogInfoName;
    private TextView mLogInfoOut;
    private TextView mLoginArrow;
    private CommonSwitchButton mImgEnable;
    private CommonSwitchButton mWifiImgEnable;
    private TextView mVersion;
    private OfflineDialog mOfflineDialog;

    /**
     * 通知开关
     */
    CommonSwitchButton mNotificationEnable;

    /**
     * 预加载开关
     */
    private CommonSwitchButton mPreloadEnable;

    private LanguageDialog mLanguageDialog;
    NotificationSettingDialog mNotificationDialog;// 通知设置的dialog
    NotifyDialog mClearCacheDialog;// 清除缓存的dialog
    /**
     * Set by onFragmentSelected and cleared once onFragmentUnSelected has sent the text-mode
     * report, so each select/unselect pair sends one report and an unselect without a prior select
     * sends none.
     */
    private boolean infocReport = false;
    TextView mOfflineRightIcon;
    private View mLogIn;
    private View mLogOutView;
    /**
     * True while an offline download runs: the spinner shows and taps on the offline row are
     * ignored. Read from the offline manager at view creation and cleared by an OfflineEvent or
     * onDestroy.
     */
    boolean isOffline;// 是否正在离线

    /**
     * Attaches an empty Bundle so getArguments returns a non-null value for this fragment.
     */
    public static NewsSettingFragment setArgument(NewsSettingFragment fragment) {
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public static NewsSettingFragment newInstance() {
        return setArgument(new NewsSettingFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.onews__activity_setting, container, false);
        // Must be read before showOfflineDes runs further down, because it decides whether the
        // spinner starts.
        isOffline = AppContext.getOfflineManager().isOfflining();
        mLanguageContent = (TextView) v.findViewById(R.id.setting_language_title_content);
        mWriterTxt = (TextView) v.findViewById(R.id.setting_writer_title);
        mPreloadTitle = (TextView) v.findViewById(R.id.setting_enable_preload_title);
        mNotificationTitle = (TextView) v.findViewById(R.id.setting_notification_antispam_title);
        mFeedBack = (TextView) v.findViewById(R.id.setting_feedback_img_title);
        mOfflineTtitle = (TextView) v.findViewById(R.id.setting_offline_title);
        mCacheTitle = (TextView) v.findViewById(R.id.setting_cache_title);
        mImgTitle = (TextView) v.findViewById(R.id.setting_enable_img_title);
        mLanguageTitle = (TextView) v.findViewById(R.id.setting_language_title);
        mDownloadImgTitle = (TextView) v.findViewById(R.id.setting_enable_wifi_img_title);
        mVersionTitle = (TextView) v.findViewById(R.id.setting_version_title);
        v.findViewById(R.id.setting_clear_cache).setOnClickListener(this);
        v.findViewById(R.id.onews__setting_version_layout).setOnClickListener(this);
        v.findViewById(R.id.setting_offline).setOnClickListener(this);
        v.findViewById(R.id.setting_language).setOnClickListener(this);
        v.findViewById(R.id.setting_feedback).setOnClickListener(this);
        mWriterLayout = (NewsItemRootLayout) v.findViewById(R.id.setting_writer);
        mWriterLayout.setOnClickListener(this);
        mMareriaPB = (MareriaProgressBar) v.findViewById(R.id.news_offline_progress);
        mCacheText = (TextView) v.findViewById(R.id.setting_cache_size);
        mVersion = (TextView) v.findViewById(R.id.setting_version_name);
        mDebugSetting = (TextView) v.findViewById(R.id.setting_debug);
        mShortVersionStr = "v" + AppInfoUtil.getVersionName(AppContext.getContext());
        mFullVersionStr = mShortVersionStr;
        mVersion.setText(mFullVersionStr);
        mImgEnable = (CommonSwitchButton) v.findViewById(R.id.setting_img_enable);
        mImgEnable.setOnClickListener(this);
        // The switch is inverted: checked means text mode, that is, images hidden.
        mImgEnable.setChecked(!NewsPreferences.getInstance(AppContext.getContext()).isShowImage());
        mWifiImgEnable = (CommonSwitchButton) v.findViewById(R.id.setting_wifi_img_enable);
        mWifiImgEnable.setOnClickListener(this);
        mWifiImgEnable.setChecked(NewsPreferences.getInstance(AppContext.getContext()).isWifiDownload());
        mNotificationEnable = (CommonSwitchButton) v.findViewById(R.id.setting_notification_antispam);
        mNotificationEnable.setOnClickListener(this);
        mNotificationEnable.setChecked(NewsPreferences.getInstance(AppContext.getContext()).isSettingNotification());
        mPreloadEnable = (CommonSwitchButton) v.findViewById(R.id.setting_wifi_preload);
        mPreloadEnable.setOnClickListener(this);
        // Once the user has tapped the preload switch (onClick sets isPreloadUse), the stored
        // local choice wins; until then the cloud flag is copied into the local preference and
        // shown, defaulting to false when the config has no value.
        if (ConfigPreferences.getInstance(AppContext.getContext()).isPreloadUse()) {
            mPreloadEnable.setChecked(ConfigPreferences.getInstance(AppContext.getContext()).isLocalPreload());
        } else {
            boolean isCloudPreload = CloudConfigReader.getBoolean(2, "us_section_preload", "preload_open", false);
            ConfigPreferences.getInstance(AppContext.getContext()).setLocalPreload(isCloudPreload);
            mPreloadEnable.setChecked(isCloudPreload);
        }
        isDebugSetting = NewsPreferences.getInstance(AppContext.getContext()).isDebug();
        initDebugSettingText();
        mTvUpdate = (TextView) v.findViewById(R.id.tv_setting_update);
        // These dialogs are built with mActivity, which onAttach has already set by this point in
        // the fragment lifecycle.
        mNotificationDialog = new NotificationSettingDialog(mActivity, new NotificationDialogCallback(this));
        mClearCacheDialog = new NotifyDialog(mActivity, new ClearCacheDialogCallback(this));
        mLanguageDialog = new LanguageDialog(mActivity, new LanguageConfigListener(this));
        mLogInfoPic = (ImageView) v.findViewById(R.id.login_pic);
        mLogInfoName = (TextView) v.findViewById(R.id.login_name);
        mLogInfoOut = (TextView) v.findViewById(R.id.logout);
        // mLogOutView and mLogInfoOut are the same R.id.logout view; the text and visibility go
        // through one field and the click listener through the other.
        mLogOutView = v.findViewById(R.id.logout);
        mLogIn = v.findViewById(R.id.setting_login);
        mLogIn.setOnClickListener(this);
        TextView mOfflineLeftIcon = (TextView) v.findViewById(R.id.setting_offline_img);
        mOfflineRightIcon = (TextView) v.findViewById(R.id.setting_offline_right_img);
        TextView mWifiDownloadLeftIcon = (TextView) v.findViewById(R.id.setting_enable_icon_wifi_img);
        TextView mEnablePreloadIcon = (TextView) v.findViewById(R.id.setting_enable_preload_img);
        TextView mNotificationIcon = (TextView) v.findViewById(R.id.setting_notification_antispam_img);
        TextView mCacheIcon = (TextView) v.findViewById(R.id.setting_cache_img);
        TextView mTextModeLeftIcon = (TextView) v.findViewById(R.id.setting_enable_icon_img);
        TextView mLanguageIcon = (TextView) v.findViewById(R.id.setting_language_img);
        TextView mWriterLeftIcon = (TextView) v.findViewById(R.id.setting_writer_icon_img);
        TextView mFeedBackIcon = (TextView) v.findViewById(R.id.setting_feedback_icon_img);
        TextView mVersionIcon = (TextView) v.findViewById(R.id.setting_version);
        TextView mWriterRightIcon = (TextView) v.findViewById(R.id.setting_writer_icon_img_arrow);
        TextView mFeedBackRightIcon = (TextView) v.findViewById(R.id.setting_feedback_icon_img_arrow);
        mLoginArrow = (TextView) v.findViewById(R.id.setting_login_icon_img_arrow);
        // The row icons are TextViews, so they only draw correctly with the typeface from
        // FontManager applied to each of them.
        Typeface typeFace = FontManager.getInstance().getTypeface(getActivity());
        mOfflineLeftIcon.setTypeface(typeFace);
        mOfflineRightIcon.setTypeface(typeFace);
        mWifiDownloadLeftIcon.setTypeface(typeFace);
        mEnablePreloadIcon.setTypeface(typeFace);
        mNotificationIcon.setTypeface(typeFace);
        mCacheIcon.setTypeface(typeFace);
        mTextModeLeftIcon.setTypeface(typeFace);
        mLanguageIcon.setTypeface(typeFace);
        mWriterLeftIcon.setTypeface(typeFace);
        mFeedBackIcon.setTypeface(typeFace);
        mVersionIcon.setTypeface(typeFace);
        mWriterRightIcon.setTypeface(typeFace);
        mFeedBackRightIcon.setTypeface(typeFace);
        mLoginArrow.setTypeface(typeFace);
        // Order matters: every view these helpers touch is bound above, and initNotify must run
        // before any call that shows a banner.
        showOfflineDes();
        initUpdate();
        initNotify(v);
        queryCacheSize();
        language();
        versionCtrl(v);
        initFaceBookLogin();
        initLoginInfo();
        return v;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Re-applies the cloud preload flag each time the fragment becomes visible, since the
            // cloud value may have changed while it was hidden.
            freshCurrentCloutSetting();
        }
    }

    /**
     * Same rule as in onCreateView: the cloud value overwrites the local preload setting only
     * while the user has never tapped the switch.
     */
    private void freshCurrentCloutSetting() {
        if (!ConfigPreferences.getInstance(AppContext.getContext()).isPreloadUse()) {//用户没有更改
            boolean isCloudPreload = CloudConfigReader.getBoolean(2, "us_section_preload", "preload_open", false);
            ConfigPreferences.getInstance(AppContext.getContext()).setLocalPreload(isCloudPreload);
            mPreloadEnable.setChecked(isCloudPreload);
        }
    }

    /**
     * Null-safe, and it skips setVisibility when the view is already GONE.
     */
    public void setViewGone(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Null-safe counterpart of setViewGone; it changes nothing if the view is already VISIBLE.
     */
    public void setViewVisible(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the debug label and account row so that changes made elsewhere while this
        // fragment was paused show when it returns.
        initDebugSettingText();
        initLoginInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses every dialog this fragment holds; each one is null-checked before the call.
        if (mClearCacheDialog != null) {
            mClearCacheDialog.dismiss();
        }
        if(mOfflineDialog != null){
            mOfflineDialog.dismiss();
        }
        if (mLanguageDialog != null) {
            mLanguageDialog.dismiss();
        }
        if (mNotificationDialog != null) {
            mNotificationDialog.dismiss();
        }
    }

    /**
     * Returns early once the fragment reports it is finished, then dispatches by event type. Login
     * and logout both just redraw the account row from LoginManager.
     */
    public void onEventInUiThreadOffline(NewsEvent event) {
        if(isFinish()) {
            return;
        }
        if (event instanceof ClearCacheEvent) {
            showBottomToast(ResourceUtil.getString(AppContext.getContext(), R.string.onews__clear_cache_success));
            queryCacheSize();//清除完成更新settting的缓存大小
            showOfflineDes();
        } else if (event instanceof OfflineEvent) {
            onHandleEventOffline((OfflineEvent) event);
        } else if (event instanceof LoginEvent) {
            initLoginInfo();
        } else if (event instanceof LogoutEvent) {
            initLoginInfo();
        }
    }

    private void onHandleEventOffline(OfflineEvent offlineEvent) {
        // Any OfflineEvent ends the offline state. Both branches show the right-hand icon and
        // differ only in the banner text; the spinner and cache size are then refreshed.
        isOffline = false;
        if (!offlineEvent.isSuccess()) {// 离线警告
            mOfflineRightIcon.setVisibility(View.VISIBLE);
            showBottomToast(ResourceUtil.getString(AppContext.getContext(), R.string.onews__download_faile));
        } else { // 正常离线
            showBottomToast(ResourceUtil.getString(AppContext.getContext(), R.string.onews__offline_toast_r));
            mOfflineRightIcon.setVisibility(View.VISIBLE);
        }
        showOfflineDes();
        queryCacheSize();// 更新缓存大小
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isOffline = false;
    }

    /**
     * 登录展示
     */
    private void initLoginInfo() {
        // The logout listener is attached again on every call, so the row stays clickable
        // whichever state is drawn next.
        mLogOutView.setOnClickListener(new LogOutClickListener(this));
        if (LoginManager.getInstance().isLoggedIn()) {
            UserInfo userInfo = LoginManager.getInstance().getUserInfo();
            final String picUrl = userInfo.getAvatarUrl();
            showLogIn(picUrl, userInfo.getNickName());
            // The avatar URL is logged only when Logger.DEBUG is on.
            if (Logger.DEBUG)
                Log.e("LoginInfo", picUrl);
        } else {
            showLogOut();
        }
    }


    /**
     * The confirmation dialog closes on back but not on a touch outside it.
     */
    final void showLogOutDialog() {
        LogOutDialog logOutDialog = new LogOutDialog(mActivity, new LoginDialogCallback(this), getString(R
                .string.logout_tips));
        logOutDialog.setCancelable(true);
        logOutDialog.setCanceledOnTouchOutside(false);
        logOutDialog.show();
    }


    /**
     * Logged-out state: placeholder avatar, arrow shown, logout text hidden and the name line
     * reads the log-in label.
     */
    private void showLogOut() {
        mLogInfoPic.setImageResource(R.drawable.login_nobody);
        mLoginArrow.setVisibility(View.VISIBLE);
        mLogInfoOut.setVisibility(View.GONE);
        mLogInfoName.setText(R.string.log_in);
    }

    private void showLogIn(String profile_url, String userName) {
        // TextUtils.isEmpty is true for both null and "", so a user without an avatar URL gets the
        // placeholder image.
        if (TextUtils.isEmpty(profile_url)) {
            mLogInfoPic.setImageResource(R.drawable.login_nobody);
        } else {
            ImageCacheManager.getInstance().displayImage(mLogInfoPic, profile_url);
        }
        mLoginArrow.setVisibility(View.GONE);
        mLogInfoOut.setVisibility(View.VISIBLE);
        mLogInfoOut.setText(R.string.faceboo_log_out);
        mLogInfoName.setText(userName);
    }

    private void initFaceBookLogin() {
        // Initializes the Facebook SDK with the application context, so no Activity reference is
        // kept by it.
        FacebookSdk.sdkInitialize(mActivity.getApplicationContext());
    }

    /**
     * 审核版本功能屏蔽
     */
    private void versionCtrl(View v) {
        // Review builds hide the language, offline and clear-cache rows, along with the language
        // separator.
        if (NetworkUtil.isReviewVersion()) { // 审核版本功能屏蔽
            v.findViewById(R.id.setting_language).setVisibility(View.GONE);
            v.findViewById(R.id.setting_language_separated).setVisibility(View.GONE);
            v.findViewById(R.id.setting_offline).setVisibility(View.GONE);
            v.findViewById(R.id.setting_clear_cache).setVisibility(View.GONE);
        }
    }

    /**
     * Only English and Spanish set the label; any other locale leaves the label text as it was.
     */
    private void language() {
        ConfigPreferences spf = ConfigPreferences.getInstance(mActivity);
        LocaleSettings locale = spf.loadLocale(mActivity);

        if (LocaleSettings.ENGLISH.equals(locale.getLanguage())) {
            mLanguageContent.setText(R.string.settings_language_en);
        } else if (LocaleSettings.SPANISH.equals(locale.getLanguage())) {
            mLanguageContent.setText(R.string.settings_language_es);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a NewsActivity leaves mActivity null, and the dialogs built in
        // onCreateView then get a null activity.
        if (context != null && context instanceof NewsActivity)
            mActivity = (NewsActivity) context;
    }

    /**
     * 初始化通知
     */
    private void initNotify(View v) {
        mToastTop = (RelativeLayout) v.findViewById(R.id.news_toast_top);
        mToastTopText = (TextView) v.findViewById(R.id.news_top_toast_text);
        // Five keyframes are spaced evenly over the duration, at 0, 0.25, 0.5, 0.75 and 1, so
        // alpha stays 1 until 75% of TIME_TOAST and then fades to 0.
        mToastTopAnimator = ObjectAnimator.ofFloat(mToastTop, "alpha", new float[]{1.0f, 1.0f, 1.0f, 1.0f, 0.0f});
        mToastBottom = (RelativeLayout) v.findViewById(R.id.news_toast_bottom);
        mToastBottomText = (TextView) v.findViewById(R.id.news_bottom_toast_text);
        mToastBottomAnimator = ObjectAnimator.ofFloat(mToastBottom, "alpha", new float[]{1.0f, 1.0f, 1.0f, 1.0f, 0.0f});
    }

    /**
     * English shows the writer row and Hindi or Tamil hide it; any other language leaves its
     * visibility unchanged.
     */
    private void writerVisible(LocaleSettings locale) {
        if (LocaleSettings.ENGLISH.equals(locale.getLanguage())) {
            mWriterLayout.setVisibility(View.VISIBLE);
        } else if (LocaleSettings.HINDI.equals(locale.getLanguage()) || LocaleSettings.TAMIL.equals(locale.getLanguage())) {
            mWriterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 改变语言
     */
    final void changeLanguage() {
        mPreloadTitle.setText(getResources().getString(R.string.onews__setting_enable_wifi_top_title));
        mNotificationTitle.setText(R.string.onews__setting_notification_title);
        mWriterTxt.setText(R.string.onews__setting_writer);
        mOfflineTtitle.setText(R.string.onews__setting_offline);
        mCacheTitle.setText(R.string.onews__clear_cache);
        mImgTitle.setText(R.string.onews__setting_hide_image);
        mLanguageTitle.setText(R.string.onews__setting_language);
        mVersionTitle.setText(R.string.onews__version);
        mDownloadImgTitle.setText(R.string.onews__setting_wifi_download);
        mFeedBack.setText(R.string.onews__setting_feedback);
        mTvUpdate.setText(R.string.onews_update_title);
        mHandler.post(upCacheSize);
        showOfflineDes();
        initLoginInfo();
        language();
        initDebugSettingText();
    }

    private void initUpdate() {
        mTvUpdate.setOnClickListener(new VersionCheckClickListener(this));
        setUpdateTvV();
    }

    /**
     * When isVersionClick is true the update label is hidden and the full version string is shown;
     * otherwise the label is shown with the short string.
     */
    private void setUpdateTvV() {
        if (isVersionClick()) {
            setViewGone(mTvUpdate);
            mVersion.setText(mFullVersionStr);
        } else {
            setViewVisible(mTvUpdate);
            mVersion.setText(mShortVersionStr);
        }
    }

    /**
     * Returns true, meaning no update label, unless a checker exists, its version is newer than
     * the current one and it is open. Under policy 3 the result is whether the user already
     * clicked that version. Under other nonzero policies with a non-empty URL the result is the
     * same check. Example: current 10, new 12, policy 3, not yet clicked gives false, so the label
     * shows.
     */
    private boolean isVersionClick() {
        UpdateChecker appUpdate = UpdateManager.getInstance().getUpdateChecker();
        if (appUpdate != null) {
            long newVersion = appUpdate.getVersion();
            if (appUpdate.getCurrentVersion() < newVersion && appUpdate.isOpen()) {
                if (UpdateConfig.getUpdatePolicy() == 3) {
                    return ConfigManager.getInstance(mActivity).isVersionClicked(newVersion);
                }
                if (!TextUtils.isEmpty(appUpdate.getUrl()) && UpdateConfig.getUpdatePolicy() != 0) {
                    return ConfigManager.getInstance(mActivity).isVersionClicked(newVersion);
                }
            }
        }
        // 服务器请求失败显示“已是最新版本”
        return true;
    }

    /**
     * 查询是否有已缓存的文件未被读取
     */
    private void queryNoOfflineSize() {
        // Hides the right-hand icon before the background calculation starts.
        setViewGone(mOfflineRightIcon);
        BackgroundThread.post(new OfflineSizeCalculator(this));
    }

    /**
     * 获取需要离线文件大小
     */
    final int getOfflineSize(int requestId) {
        // Maps request id 20, 30 or 50 to its size, narrowed to int; any other id gives 0.
        int result = 0;
        if (requestId == 20) {
            result = (int) size_tw;
        } else if (requestId == 30) {
            result = (int) size_th;
        } else if (requestId == 50) {
            result = (int) size_fy;
        }
        return result;
    }

    /**
     * 判断用户选择下载数量是否没有数据
     */
    final boolean needOffline(int requestId) {
        // Returns false and shows the banner when the chosen id's size is zero. Any other case
        // returns true, including ids other than 20, 30 or 50.
        boolean result = false;
        if (requestId == 20 && size_tw == 0) {// 离线警告
            showBottomToast(ResourceUtil.getString(AppContext.getContext(), R.string.onews__offline_toast_r));
        } else if (requestId == 30 && size_th == 0) {
            showBottomToast(ResourceUtil.getString(AppContext.getContext(), R.string.onews__offline_toast_r));
        } else if (requestId == 50 && size_fy == 0) {
            showBottomToast(ResourceUtil.getString(AppContext.getContext(), R.string.onews__offline_toast_r));
        } else {
            result = true;
        }
        return result;
    }

    final void infocclean(int fromId) {
        InfocClearCache report = new InfocClearCache();
        //缓存size 清理缓存成功后为0 记录上次的清空值
        report.setFrom(fromId);
        // Reports size_all as it stands when called, so calling this before the cache is emptied
        // records the amount that was cleared.
        report.setCacheSize((int) size_all);// 记录清除缓存
        report.report();
    }

    //添加infoc来标注用户属于Text Mode开启者
    private void infoctextonly() {
        InfocTextMode report = new InfocTextMode();
        // Sends 2 when images are shown and 1 in text mode, together with infocaction and the
        // current network type.
        report.setTextMode(NewsPreferences.getInstance(AppContext.getContext()).isShowImage() ? 2 : 1);
        report.setAction(infocaction);
        report.setNetwork(NetworkUtils.getNetworkType(AppContext.getContext()));
        report.report();
    }

    private void queryCacheSize() {
        // Does nothing before onCreateView has bound mCacheText.
        if (mCacheText != null) {
            initQueryRunnable();
            // Removing the callback before posting means repeated calls leave at most one pending
            // run of the shared runnable.
            BackgroundThread.removeCallbacks(mQueryCacheSizeRun);
            BackgroundThread.post(mQueryCacheSizeRun);
        }
    }

    private void initQueryRunnable() {
        // Created once and then reused, so removeCallbacks in queryCacheSize matches the same
        // instance that was posted.
        if (mQueryCacheSizeRun == null) {
            mQueryCacheSizeRun = new CacheSizeCalculator(this);
        }
    }

    private Runnable mQueryCacheSizeRun;

    /**
     * When debug is unlocked the label shows and reads open or closed from DebugConfig; otherwise
     * it is hidden.
     */
    private void initDebugSettingText() {
        if (isDebugSetting) {
            mDebugSetting.setVisibility(View.VISIBLE);
            if (DebugConfig.getInstance().isOpen()) {
                mDebugSetting.setText(ResourceUtil.getString(AppContext.getContext(), R.string.onews__debug_open));
            } else {
                mDebugSetting.setText(ResourceUtil.getString(AppContext.getContext(), R.string.onews__debug_close));
            }
        } else {
            mDebugSetting.setVisibility(View.GONE);
        }
    }

    final void showOfflineDes() {
        // While offline the progress bar is shown and spinning; otherwise it is hidden and
        // stopped.
        if (isOffline) {
            mMareriaPB.setVisibility(View.VISIBLE);
            mMareriaPB.startSpinning();
        } else {
            mMareriaPB.setVisibility(View.GONE);
            mMareriaPB.stopSpinning();
            if (ConfigManager.getInstance(AppContext.getContext()).getLastUpdateTime() > 0) {
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            switch (view.getId()) {
                case R.id.setting_login:
                    // Starts LoginActivity only when logged out; logging out goes through the
                    // logout view's own listener.
                    if (!LoginManager.getInstance().isLoggedIn()) {
                        LoginActivity.start(getActivity(), 3);
                    }
                    break;
                case R.id.setting_offline:
                    // Ignored while a download is running, so a second offline query cannot start
                    // on top of it.
                    if (!isOffline) {
                        queryNoOfflineSize();// 查询当前没离线的文件
                    }
                    break;
                case R.id.setting_wifi_img_enable:
                    // 仅Wifi 下载
                    if (NewsPreferences.getInstance(AppContext.getContext()).isWifiDownload()) {
                        NewsPreferences.getInstance(AppContext.getContext()).setWifiDownload(false);
                        mWifiImgEnable.setChecked(false);
                    } else {
                        NewsPreferences.getInstance(AppContext.getContext()).setWifiDownload(true);
                        mWifiImgEnable.setChecked(true);
                    }
                    // Reads the preference after the flip: 1 means Wi-Fi-only download is now off
                    // and 2 means it is now on.
                    report(!NewsPreferences.getInstance(AppContext.getContext()).isWifiDownload() ? 1 : 2);
                    break;
                case R.id.setting_notification_antispam:
                    //通知栏开关
                    if (NewsPreferences.getInstance(AppContext.getContext()).isSettingNotification()) {
                        NewsPreferences.getInstance(AppContext.getContext()).setSettingNotification(false);
                        mNotificationEnable.setChecked(false);
                    } else {
                        NewsPreferences.getInstance(AppContext.getContext()).setSettingNotification(true);
                        mNotificationEnable.setChecked(true);
                        // Only turning notifications on opens the dialog; turning them off just
                        // saves the setting.
                        if (mNotificationDialog != null) {
                            mNotificationDialog.show();
                        }
                    }

                    break;
                case R.id.setting_wifi_preload:
                    // Marks the preload setting as chosen by the user, which stops onCreateView
                    // and freshCurrentCloutSetting from overwriting it with the cloud value.
                    ConfigPreferences.getInstance(AppContext.getContext()).setPreloadUse(true);
                    if (ConfigPreferences.getInstance(AppContext.getContext()).isLocalPreload()) {
                        ConfigPreferences.getInstance(AppContext.getContext()).setLocalPreload(false);
                        mPreloadEnable.setChecked(false);
                    } else {
                        ConfigPreferences.getInstance(AppContext.getContext()).setLocalPreload(true);
                        mPreloadEnable.setChecked(true);
                    }

                    break;
                case R.id.setting_clear_cache:
                    // Until the size query has set a positive size_all, taps on clear cache do
                    // nothing.
                    if (mClearCacheDialog != null && size_all > 0) {
                        mClearCacheDialog.show();
                    }
                    break;
                case R.id.setting_img_enable:
                    // textmode（true） 和 显示图片（false）
                    if (NewsPreferences.getInstance(AppContext.getContext()).isShowImage()) {
                        NewsPreferences.getInstance(AppContext.getContext()).setShowImage(false);
                        mImgEnable.setChecked(true);
                    } else {
                        mImgEnable.setChecked(false);
                        NewsPreferences.getInstance(AppContext.getContext()).setShowImage(true);
                    }
                    infocaction = 1;
                    break;
                case R.id.setting_language:
                    if (mLanguageDialog != null) {
                        mLanguageDialog.show();
                    }
                    break;
                case R.id.setting_writer:
                    openWriter();
                    break;
                case R.id.setting_feedback:
                    FeedBackActivity.start(getActivity());
                    break;
                case R.id.onews__setting_version_layout:
                    UpdateChecker appUpdate = UpdateManager.getInstance().getUpdateChecker();
                    // When the checker reports no newer version, a banner and a report are sent;
                    // the debug handling below runs on every tap as well.
                    if (appUpdate != null && appUpdate.getVersion() <= appUpdate.getCurrentVersion()) {
                        showBottomToast(getResources().getString(R.string.onews__check_no_version_update));
                        new InfocSettingAction().setStep((byte) 2).setResult((byte) 1).report();
                    }
                    // 如果已经打开了，就直接调转
                    if (NewsPreferences.getInstance(AppContext.getContext()).isDebug()) {
                        NewsSdk.openDebugSettings(getActivity());
                    } else {
                        // 如果没有打开，就累加点击，看看到没有
                        if (getfastClik()) {
                            // 如果点击够了，就打开并进入
                            mFastClikNum = 0;
                            mDebugSetting.setText(ResourceUtil.getString(AppContext.getContext(), R.string.onews__debug_close));
                            NewsPreferences.getInstance(AppContext.getContext()).enableDebug();
                            isDebugSetting = true;
                            NewsSdk.openDebugSettings(getActivity());
                        }
                    }
                    break;
            }
        }
    }

    private void openWriter() {
        NewsWebViewDetailActivity.start(mActivity, OPENCMS_WRITER, 58);
    }

    private static final String OPENCMS_WRITER = "http://writer.example/invite/";

    /**
     * Increments the count and shows a toast with it, except on the tap where the count equals the
     * total. Example: taps 1 to 7 show 1 to 7, and tap 8 shows nothing and returns true.
     */
    private boolean getfastClik() {
        mFastClikNum++;
        if (mClickToTalNum - mFastClikNum != 0) {
            ClickCountToast.show(mActivity, mFastClikNum);
        }
        return mFastClikNum >= mClickToTalNum;
    }

    /**
     * Setting-action report with step 1; type is the value computed for the Wi-Fi switch.
     */
    private void report(int type) {
        InfocSettingAction action = new InfocSettingAction();
        action.setStep((byte) 1);
        action.setValue((byte) type);
        action.report();
    }

    /**
     * 通知代码文字-上
     */
    protected void showTopToast(String text) {
        // Cancelling first restarts the fade from full opacity when a new message arrives during
        // one that is still showing. Before initNotify has run, this does nothing.
        if (mToastTopAnimator != null && mToastTop != null && mToastTopText != null) {
            mToastTopAnimator.cancel();
            mToastTop.setVisibility(View.VISIBLE);
            mToastTopText.setText(text);
            mToastTopAnimator.setDuration(TIME_TOAST);
            mToastTopAnimator.start();
        }
    }

    /**
     * 通知代码文字-下
     *
     * @param text 展现文字
     */
    protected void showBottomToast(String text) {
        // Same restart rule as the top banner; the view stays VISIBLE after the fade and is only
        // hidden by its alpha reaching 0.
        if (mToastBottomAnimator != null && mToastBottom != null && mToastBottomText != null) {
            mToastBottomAnimator.cancel();
            mToastBottom.setVisibility(View.VISIBLE);
            mToastBottomText.setText(text);
            mToastBottomAnimator.setDuration(TIME_TOAST);
            mToastBottomAnimator.start();
        }
    }

    public void onFragmentSelected() {
        // The flag is set even when mActivity is null, so the next unselect still sends the
        // text-mode report.
        infocReport = true;
        if (mActivity != null) {
            // Refreshes the update label and cache size, then sends the settings-shown report and
            // the tab report with tab 3.
            setUpdateTvV();
            queryCacheSize();
            new InfocSettingShow().report();
            new InfocTabShow().setTab(3).report();
        }
    }

    public void onFragmentUnSelected() {//离开的时候统计一次选择
        // Sends the text-mode report only when a select came first, then clears the flag so the
        // report is not repeated.
        if (infocReport) {
            infoctextonly();
            infocReport = false;
        }
        setViewGone(mOfflineRightIcon);
    }

    public void onFragmentOpenImgEnable() {
        // Re-syncs the inverted text-mode switch with the stored preference; the null check covers
        // calls made before the view exists.
        if (mImgEnable != null) {
            mImgEnable.setChecked(!NewsPreferences.getInstance(AppContext.getContext()).isShowImage());
        }
    }
}
