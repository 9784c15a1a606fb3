/*
 * Single-instance enum holding the news SDK's global settings: hosts, API path fragments, product
 * and scene ids, language and pluggable callbacks. The init methods capture the application
 * context; initAlternate and initNet also set the hosts and start the image cache and provider,
 * while init leaves the hosts empty. openNews routes a clicked item by numeric type to a detail,
 * atlas, direct-sending or web-view activity or an external viewer, after the ClickInterceptor
 * gets first refusal, and then marks the item read. createIntent builds a comparable intent
 * without starting it. Setters return this so calls can chain, and each notify method calls its
 * stored callback only when one is set.
 */
package com.cmcm.onews.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cm.kinfoc.KInfocClient;
import com.cmcm.comment.CommentClient;
import com.cmcm.c.model.ScoreResponse;
import com.cmcm.onews.async.ReportTask;
import com.cmcm.onews.bitmapcache.ImageCacheManager;
import com.cmcm.onews.model.ActionFlags;
import com.cmcm.onews.model.CityInfo;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ScenarioIds;
import com.cmcm.onews.model.cricket.MatchInfo;
import com.cmcm.onews.model.cricket.ContentPair;
import com.cmcm.onews.request.NewsRequestManager;
import com.cmcm.onews.storage.ConfigStorage;
import com.cmcm.onews.storage.ONewsProvider;
import com.cmcm.onews.storage.SdkPreferences;
import com.cmcm.onews.ui.NewsDirectSendingActivity;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.NewsOnePageVideoActivity;
import com.cmcm.onews.ui.NewsSdkAltasActivity;
import com.cmcm.onews.ui.NewsWebViewDetailActivity;
import com.cmcm.onews.ui.debug.NewsDebugSettingActivity;
import com.cmcm.onews.util.AppInfoUtil;
import com.cmcm.onews.util.IntentUtils;
import com.cmcm.onews.util.UrlResolver;

import java.util.List;

public enum NewsSdk {
    /**
     * The sole instance, so every caller shares this state and any setter affects all later calls
     * process-wide.
     */
    INSTAMCE;
    private static String defaultHost = "http://api.news-a.example/";
    private static String defaultReportHost = "http://api.news-a.example/news/report";
    /**
     * Copied into host and reportHost by initAlternate.
     */
    private static String alternateHost = "http://api.news-b.example/";
    private static String alternateReportHost = "http://api.news-b.example/news/report";
    private ContextCallback contextListener;
    ErrorListener errorListener;
    ExtraHandler extraHandler;
    ActionCallback finishCallback;
    private String freshPath;
    private String detailPath;
    private String recommendPath;
    private String interestPath;
    private String albumPath;
    private String liveTextPath;
    private String opencmsPath;
    private String channelsPath;
    private String liveblogPath;
    private String liveMatchPath;
    private String cityPath;
    private String posPath;
    private String updatePath;
    private PlayerErrorListener settings;
    /**
     * Used as the from value by the openNews overloads that take none; the constructor sets it to
     * 500.
     */
    private int defaultIndex;
    /**
     * Returned by getCType only while ctypeSource is null.
     */
    String ctype;
    String action;
    String defaultType;
    String host;
    String reportHost;
    int logLevel;
    int sceneId;
    private String tag;
    String productId;
    String language;
    Context appContext;
    private boolean enabled;
    private NewsVideoManager configurator;
    List scenarios;
    ClickInterceptor clickInterceptor;
    Intent intent;
    String pendingUrl;
    public ResultListener resultListener;
    RequestQueueHolder requestQueue;
    PlayerCompletionListener completionListener;
    /**
     * When set, its getCType result replaces ctype in getCType.
     */
    PlayerUpdateRunnable ctypeSource;
    /**
     * When set, its getType result replaces defaultType in getDefaultType.
     */
    TypeProvider typeProvider;
    public HostProvider hostProvider;
    private ReloadListener reloadListener;
    IntentHandler defaultIntentHandler;
    /**
     * Starts as defaultIntentHandler, so until it is replaced the VIEW intent from openNews type
     * 16 is dropped.
     */
    IntentHandler intentHandler;
    IntentFactory intentFactory;
    /**
     * Final, and toMap hands out the backing map itself, so entries put through it persist for
     * every later getCommonParams caller.
     */
    private final CommonParams commonParams = new CommonParams();

    private NewsSdk() {
        // Each path fragment ends in '?'.
        this.freshPath = "news/fresh?";
        this.detailPath = "news/detail?";
        this.recommendPath = "news/recommend?";
        this.interestPath = "news/interest?";
        this.albumPath = "news/album?";
        this.liveTextPath = "h5/livetext?";
        this.opencmsPath = "news/opencms?";
        this.channelsPath = "news/channels?";
        this.liveblogPath = "news/liveblog?";
        this.liveMatchPath = "live/match?";
        this.cityPath = "location/city?";
        this.posPath = "location/pos?";
        this.updatePath = "location/update?";
        this.settings = new PlayerErrorListener();
        this.defaultIndex = 500;
        this.ctype = ActionFlags.DEFAULT_CTYPE;
        this.action = ScenarioIds.getDefaultValue();
        this.defaultType = "0x1f8f";
        this.host = "";
        this.reportHost = "";
        this.logLevel = 0;
        this.sceneId = 0;
        this.productId = "";
        this.language = "en_US";
        this.appContext = null;
        // Set in the Chinese build only: it turns sharing off and the comment site's sign-in on.
        this.enabled = isCnVersion();
        this.configurator = null;
        // Built once here; getScenarios returns this same list object.
        this.scenarios = ONewsScenario.createAll();
        this.clickInterceptor = null;
        this.intent = null;
        this.pendingUrl = "";
        this.requestQueue = new RequestQueueHolder();
        this.completionListener = null;
        this.ctypeSource = null;
        this.typeProvider = null;
        this.defaultIntentHandler = new DefaultIntentHandler(this);
        this.intentHandler = this.defaultIntentHandler;
        this.intentFactory = null;
        this.errorListener = null;
        this.finishCallback = null;
    }

    public NewsSdk init(Context context) {
        // Keeps the application context rather than the argument, so the singleton does not hold
        // on to an Activity; host and reportHost stay as they were, empty unless another init set
        // them, and no cache or provider is initialized.
        this.appContext = context.getApplicationContext();
        return this;
    }

    public NewsSdk initAlternate(Context context) {
        this.appContext = context.getApplicationContext();
        // Unlike init, this sets both hosts and initializes ImageCacheManager and ONewsProvider
        // with the application context.
        this.host = alternateHost;
        this.reportHost = alternateReportHost;
        ImageCacheManager.init(context.getApplicationContext());
        ONewsProvider.init(context.getApplicationContext());
        return this;
    }

    public NewsSdk initNet(Context context) {
        this.appContext = context.getApplicationContext();
        // Same steps as initAlternate but with its own fixed pair of host and report URLs.
        this.host = "http://api.news-c.example/";
        this.reportHost = "http://api.news-c.example/news/report";
        ImageCacheManager.init(context.getApplicationContext());
        ONewsProvider.init(context.getApplicationContext());
        return this;
    }

    public Context getContext() {
        return this.appContext;
    }

    public String getPid() {
        return this.productId;
    }

    /** The app's versionCode, 0 before init. */
    public int getVersionCode() {
        return this.appContext == null ? 0 : AppInfoUtil.getVersionCode(this.appContext);
    }

    /** No user id is known to the SDK, so requests carry none. */
    public String getUuid() {
        return "";
    }

    /** Extra parameters for every request; none are set. */
    public CommonParams getCommonParams() {
        return this.commonParams;
    }

    public String getUrlSuffix() {
        return "";
    }

    /** The Chinese build uses its own page templates; this is the international build. */
    public boolean isCnVersion() {
        return com.cmcm.onews.util.NetworkUtil.isCnBuild();
    }

    /** Sharing and comments are on in this build. */
    public boolean isShareDisabled() {
        return false;
    }

    public boolean isCommentEnabled() {
        return true;
    }

    public static class CommonParams {
        /**
         * Created empty; nothing in NewsSdk adds entries.
         */
        private final java.util.Map<String, String> values = new java.util.HashMap<String, String>();

        public java.util.Map<String, String> toMap() {
            return this.values;
        }
    }

    public String getCType() {
        return this.ctypeSource != null ? this.ctypeSource.getCType() : this.ctype;
    }

    public String getProductId() {
        return this.productId;
    }

    public int getSceneId() {
        return this.sceneId;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public NewsSdk setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public NewsSdk setConfigurator(NewsVideoManager configurator) {
        // Runs configurator.init with the current appContext before storing it, so calling this
        // before an init method passes null; sendReport then also returns without doing anything,
        // because getContext is null.
        configurator.init(this.appContext);
        this.configurator = configurator;
        sendReport();
        return this;
    }

    public NewsVideoManager getConfigurator() {
        return this.configurator;
    }

    public void sendReport() {
        // Sends only when three things hold: a context is set, SdkPreferences says no report was
        // made yet, and pendingUrl is non-empty. pendingUrl starts as "".
        if (getContext() != null) {
            if (!SdkPreferences.getInstance(getContext()).isReported()) {
                if (!TextUtils.isEmpty(getPendingUrl())) {
                    new ReportTask().execute(new String[]{getPendingUrl()});
                }
            }
        }
    }

    @Deprecated
    public List getScenarios() {
        return this.scenarios;
    }

    public boolean openNews(Context context, ONewsScenario onewsScenario, NewsItem newsItem, int from) {
        return openNews(context, onewsScenario, newsItem, from, null);
    }

    public boolean openNews(Context context, ONewsScenario onewsScenario, NewsItem newsItem, int from, Bundle extras) {
        boolean opened = false;
        try {
            // Turns the item's content-type string into the int type. Any exception, including a
            // NullPointerException from a null newsItem or one thrown while launching, is
            // swallowed, and false is returned.
            opened = openNews(context, onewsScenario, newsItem, ScenarioIds.parseHex(newsItem.getContentType()), from, extras);
        } catch (Exception e) {
        }
        return opened;
    }

    public boolean openNews(Context context, ONewsScenario onewsScenario, NewsItem newsItem) {
        boolean opened = false;
        try {
            // Same as the five-argument form, but from is defaultIndex (500) and extras is null.
            opened = openNews(context, onewsScenario, newsItem, ScenarioIds.parseHex(newsItem.getContentType()), this.defaultIndex, null);
        } catch (Exception e) {
        }
        return opened;
    }

    public boolean openNewsWithType(Context context, ONewsScenario onewsScenario, NewsItem newsItem, int type) {
        // No try block here, so an exception from routing or launching reaches the caller, unlike
        // the content-type overloads.
        return openNews(context, onewsScenario, newsItem, type, this.defaultIndex, null);
    }

    public NewsSdk setClickInterceptor(ClickInterceptor interceptor) {
        this.clickInterceptor = interceptor;
        return this;
    }

    public NewsSdk setHostProvider(HostProvider provider) {
        this.hostProvider = provider;
        return this;
    }

    public boolean openNews(Context context, ONewsScenario onewsScenario, NewsItem newsItem, int type, int from, Bundle extras) {
        // The interceptor gets first refusal: true is returned at once and the item is not marked
        // read; false lets normal routing continue.
        if (this.clickInterceptor != null) {
            boolean handled = this.clickInterceptor.intercept(context, onewsScenario, newsItem, type, from);
            if (handled) {
                return handled;
            }
        }
        switch (type) {
            case 1:
                // Type 1 needs a URL; with an empty one this returns false, nothing launches and
                // the item stays unread.
                if (TextUtils.isEmpty(newsItem.getUrl())) {
                    return false;
                }
                // A single-page scenario launches with from fixed at 0 instead of the caller's
                // value; otherwise launchWithFlag gets the caller's from.
                if (onewsScenario.isSinglePage()) {
                    NewsOnePageDetailActivity.launchFromContext(context, newsItem, onewsScenario, 0, extras);
                } else {
                    NewsOnePageDetailActivity.launchWithFlag(context, newsItem, onewsScenario, from, extras);
                }
                break;
            case 2:
            // Types 2, 8 and 262144 take the same two launch paths as type 1 but skip the URL
            // check.
            case 8:
            case 262144:
                if (onewsScenario.isSinglePage()) {
                    NewsOnePageDetailActivity.launchFromContext(context, newsItem, onewsScenario, 0, extras);
                } else {
                    NewsOnePageDetailActivity.launchWithFlag(context, newsItem, onewsScenario, from, extras);
                }
                break;
            case 16: {
                if (TextUtils.isEmpty(newsItem.getUrl())) {
                    return false;
                }
                Uri uri = Uri.parse(newsItem.getUrl());
                // Type 16 opens the item URL in whatever external app handles VIEW, then hands the
                // same intent to the current intent handler.
                Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                IntentUtils.startActivity(context, viewIntent);
                INSTAMCE.getIntentHandler().handle(viewIntent);
                break;
            }
            case 512:
                // The atlas screen gets no extras, even when the caller passes some.
                NewsSdkAltasActivity.startNews(context, newsItem, onewsScenario, from);
                break;
            case 4096:
                if (extras != null) {
                    // The start position comes from the extras' "index" entry, defaulting to 0.
                    // For example, extras holding index 3 open at position 3, and null extras open
                    // at 0.
                    NewsDirectSendingActivity.start(context, newsItem, onewsScenario, null, extras.getInt("index", 0), from, extras);
                } else {
                    NewsDirectSendingActivity.start(context, newsItem, onewsScenario, null, 0, from, extras);
                }
                break;
            case 998:
                NewsWebViewDetailActivity.start(context, newsItem.getUrl(), 59);
                // the web view is opened and the item is marked read like the other types
                break;
            default:
                // Unknown types return false without launching anything or marking the item read.
                return false;
        }
        // Read-marking checks the item's own content-type string, not the type argument, so
        // openNewsWithType with a different type still skips marking only when the content type
        // equals ScenarioIds.toHexString(64).
        if (!newsItem.isRead() && !ScenarioIds.toHexString(64).equals(newsItem.getContentType())) {
            newsItem.setRead(1);
        }
        return true;
    }

    public String getHostUrl() {
        // The raw host goes through UrlResolver; after plain init this is "".
        return resolveHostUrl(this.host);
    }

    public String getReportUrl() {
        return resolveReportUrl(this.reportHost);
    }

    public NewsSdk setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public NewsSdk setSceneId(int sceneId) {
        this.sceneId = sceneId;
        return this;
    }

    @Deprecated
    public String getAction() {
        return this.action;
    }

    public String getRelatedPath() {
        // The related path is the recommend fragment.
        return this.recommendPath;
    }

    public String getFreshPath() {
        return this.freshPath;
    }

    public String getDetailPath() {
        return this.detailPath;
    }

    public String getInterestPath() {
        return this.interestPath;
    }

    public String getAlbumPath() {
        return this.albumPath;
    }

    public String getLiveTextPath() {
        return this.liveTextPath;
    }

    public String getLiveMatchPath() {
        return this.liveMatchPath;
    }

    public String getOpencmsPath() {
        return this.opencmsPath;
    }

    public String getCityPath() {
        return this.cityPath;
    }

    public String getPosPath() {
        return this.posPath;
    }

    public String getUpdatePath() {
        return this.updatePath;
    }

    public String getChannelsPath() {
        return this.channelsPath;
    }

    public String getLiveblogPath() {
        return this.liveblogPath;
    }

    public PlayerErrorListener getSettings() {
        return this.settings;
    }

    public NewsSdk setKinfocEnabled(boolean flag) {
        KInfocClient.setEnabled(flag);
        return this;
    }

    public NewsSdk setLogLevel(int level) {
        this.logLevel = level;
        // Stored for printConfig and also pushed to Logger so it takes effect immediately.
        Logger.setLevel(this.logLevel);
        return this;
    }

    public NewsSdk printConfig() {
        StringBuilder sb = new StringBuilder();
        sb.append("======================= [ ONEWS SDK] =======================").append("\n");
        sb.append("  HOST.news    : ").append(this.host).append("\n");
        sb.append("     * RELATED : ").append(this.recommendPath).append("\n");
        sb.append("     * REFRESH : ").append(this.freshPath).append("\n");
        sb.append("     * DETAILS : ").append(this.detailPath).append("\n");
        sb.append("     * INTEREST: ").append(this.interestPath).append("\n");
        sb.append("  HOST.report  : ").append(this.reportHost).append("\n");
        sb.append("------------------------------------------------------------").append("\n");
        sb.append("  PRODUCT ID   : ").append(this.productId).append("\n");
        sb.append("  CTYPE        : ").append(this.ctype).append("\n");
        sb.append("  ACTION       : ").append(this.action).append("\n");
        sb.append("  LOG_LEVEL    : ").append(this.logLevel).append("\n");
        sb.append("  SCENARIOS    : ").append(this.scenarios).append("\n");
        // Both DB versions are printed as fixed literals, not read from the databases.
        sb.append("  Onews DB ver             : ").append(27).append("\n");
        sb.append("  ResponseHeader DB ver    : ").append(5).append("\n");
        Log.i("onews", sb.toString() + "\n");
        return this;
    }

    public void handleIntent(Context context, Intent intent) {
    }

    public String getDefaultType() {
        return this.typeProvider != null ? this.typeProvider.getType() : this.defaultType;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
        // The refresh runs after the field is updated.
        ConfigStorage.getInstance().refresh();
    }

    public NewsSdk setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    public Intent getIntent() {
        return this.intent;
    }

    @Deprecated
    public String getTag() {
        return this.tag;
    }

    public String getPendingUrl() {
        return this.pendingUrl;
    }

    private String resolveHostUrl(String hostUrl) {
        return UrlResolver.getInstance().resolveHostUrl(hostUrl);
    }

    private String resolveReportUrl(String reportUrl) {
        return UrlResolver.getInstance().resolveReportUrl(reportUrl);
    }

    public String getDeviceInfo() {
        return UrlResolver.getInstance().getDeviceInfo();
    }

    public RequestQueueHolder getRequestQueue() {
        return this.requestQueue;
    }

    public IntentHandler getIntentHandler() {
        return this.intentHandler;
    }

    public void setIntentFactory(IntentFactory intentfactory) {
        this.intentFactory = intentfactory;
    }

    public Intent createIntent(Context context, ONewsScenario onewsScenario, NewsItem newsItem, int from, int position) {
        Intent intent = null;
        // A null context or null item logs a message and returns null without consulting the
        // factory.
        if (context == null || newsItem == null) {
            Logger.log("\u83b7\u53d6\u65b0\u95fb\u5217\u8868\u9875intent, \u6709\u7a7a\u6307\u9488\u5f02\u5e38");
        } else {
            // A non-null result from the factory wins outright; null falls through to the built-in
            // mapping.
            if (this.intentFactory != null) {
                intent = this.intentFactory.createIntent(context, onewsScenario, newsItem, from);
                if (intent != null) {
                    return intent;
                }
            }
            // Branch order matters: the literal "0x999" is checked before the parsed 4096 and 512
            // checks. A content type matching no branch returns null. This first comparison is
            // case-sensitive, while the video branch ignores case.
            if (ScenarioIds.toHexString(2).equals(newsItem.getContentType()) || ScenarioIds.toHexString(8).equals(newsItem.getContentType()) || ScenarioIds.toHexString(262144).equals(newsItem.getContentType()) || ScenarioIds.toHexString(1).equals(newsItem.getContentType())) {
                intent = new Intent(context, NewsOnePageDetailActivity.class);
                intent.putExtra(":news", newsItem.toContentValues());
                Bundle bundle = new Bundle();
                bundle.putParcelable(":scenario", onewsScenario);
                intent.putExtra(":bundle", bundle);
                intent.putExtra(":from", from);
                // FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NEW_TASK are added only when the context
                // is not an Activity.
                if (!(context instanceof Activity)) {
                    // Android needs NEW_TASK when an activity is started from a non-Activity
                    // context, such as the application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            } else if ("0x999".equals(newsItem.getContentType())) {
                intent = new Intent(context, NewsDirectSendingActivity.class);
                intent.putExtra(":news", newsItem.toContentValues());
                Bundle bundle = new Bundle();
                bundle.putParcelable(":scenario", onewsScenario);
                intent.putExtra(":bundle", bundle);
                intent.putExtra(":from", from);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Only the direct-sending and atlas intents carry position, under the key "index".
                intent.putExtra("index", position);
            } else if (4096 == ScenarioIds.parseHex(newsItem.getContentType())) {
                intent = new Intent(context, NewsDirectSendingActivity.class);
                intent.putExtra(":news", newsItem.toContentValues());
                Bundle bundle = new Bundle();
                bundle.putParcelable(":scenario", onewsScenario);
                intent.putExtra(":bundle", bundle);
                intent.putExtra(":from", from);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra("index", position);
            } else if (512 == ScenarioIds.parseHex(newsItem.getContentType())) {
                intent = new Intent(context, NewsSdkAltasActivity.class);
                intent.putExtra(":news", newsItem.toContentValues());
                Bundle bundle = new Bundle();
                bundle.putParcelable(":scenario", onewsScenario);
                intent.putExtra(":bundle", bundle);
                intent.putExtra(":from", from);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra("index", position);
            } else if (ScenarioIds.toHexString(4).equalsIgnoreCase(newsItem.getContentType()) || ScenarioIds.toHexString(128).equalsIgnoreCase(newsItem.getContentType())) {
                // The video intent gets no task flags and no index, whatever the context type.
                intent = new Intent(context, NewsOnePageVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(":scenario", onewsScenario);
                intent.putExtra(":bundle", bundle);
                intent.putExtra(":news", newsItem.toContentValues());
                intent.putExtra(":from", from);
            }
        }
        return intent;
    }

    public NewsSdk setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public NewsSdk setResultListener(ResultListener listener) {
        this.resultListener = listener;
        return this;
    }

    public void reportError(int errorCode, String errorMessage) {
        if (this.errorListener != null) {
            // Passes appContext, which is null before any init method runs; with no listener set,
            // the error is dropped.
            this.errorListener.onError(this.appContext, errorCode, errorMessage);
        }
    }

    public static void openDebugSettings(Context context) {
        context.startActivity(new Intent(context, NewsDebugSettingActivity.class));
    }

    public String vote(String matchId, String team) {
        // These delegate to the CommentClient or NewsRequestManager singletons and return their
        // results as they are; any blocking or threading depends on those clients.
        return CommentClient.getInstance().vote(matchId, team);
    }

    public boolean likeComment(String contentId, String commentId) {
        return CommentClient.getInstance().submitCommentAction(contentId, commentId, true);
    }

    public ScoreResponse getVoteScores(String matchId, String teamA, String teamB) {
        return CommentClient.getInstance().fetchVoteScores(matchId, teamA, teamB);
    }

    public MatchInfo getMatchInfo(String matchId) {
        return NewsRequestManager.getInstance().fetchMatchInfo(matchId);
    }

    public ContentPair getLiveText(String matchId) {
        return NewsRequestManager.getInstance().fetchLiveText(matchId);
    }

    public long getCitiesUpdateTime() {
        return NewsRequestManager.getInstance().fetchCitiesUpdateTime();
    }

    public List getCities() {
        return NewsRequestManager.getInstance().fetchCities();
    }

    public CityInfo getLocalCity() {
        return NewsRequestManager.getInstance().fetchLocalCity();
    }

    public List getHotComments(String contentId) {
        return CommentClient.getInstance().fetchHotComments(contentId);
    }

    public String getChannelsConfig() {
        return NewsRequestManager.getInstance().fetchChannelsConfig();
    }

    public NewsSdk setExtraHandler(ExtraHandler handler) {
        this.extraHandler = handler;
        return this;
    }

    public NewsSdk setContextCallback(ContextCallback callback) {
        this.contextListener = callback;
        return this;
    }

    public ContextCallback getContextCallback() {
        return this.contextListener;
    }

    public NewsSdk setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
        return this;
    }

    public void notifyReload() {
        // Does nothing when no listener is registered; the same holds for notifyFinish.
        if (this.reloadListener != null) {
            this.reloadListener.reload();
        }
    }

    public NewsSdk setFinishListener(ActionCallback finishListener) {
        this.finishCallback = finishListener;
        return this;
    }

    public void notifyFinish() {
        if (this.finishCallback != null) {
            this.finishCallback.onFinish();
        }
    }
}
