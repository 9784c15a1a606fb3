/*
 * Coordinates background preloading of news items and their images for the scenario built from
 * code 29, and only runs inside the service process. register() attaches WatcherReceiver for
 * connectivity, screen and cloud-config broadcasts, a ContentChangeObserver on the news/header
 * URI, and this object on the event bus, then schedules RestartTask, which may start a
 * PreloadThread. The cached header and item list are shared with RestartTask, UriChangeTask and
 * PreloadThread and are read or replaced only under listLock. Image download results arrive
 * through onEvent and update both the thread's pending list and the cache. getInstance must have
 * created the singleton before register is called, and unregister reverses every registration and
 * drops the cache.
 */
package com.cmcm.onews.service.preload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;

import com.android.volley.Request;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.bitmapcache.ImageLoader;
import com.cmcm.onews.bitmapcache.ImageRequestParams;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.event.EventBusHolder;
import com.cmcm.onews.event.NewsEvent;
import com.cmcm.onews.event.NewsEventListener;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ResponseHeader;
import com.cmcm.onews.report.ReportCounter;
import com.cmcm.onews.report.ReportRecord;
import com.cmcm.onews.service.ProcessHelper;
import com.cmcm.onews.storage.ConfigStorage;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.ResourceUtil;
import com.cmcm.onews.util.push.PushNotifier;
import com.cmcm.remoteconfig.CloudConfigReader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActiveWatcher implements NewsEventListener {

    private static Context appContext;
    private static ActiveWatcher instance;
    /**
     * RestartTask sets this true when it starts a PreloadThread and InterruptTask sets it false;
     * while it is true, RestartTask returns without doing anything.
     */
    boolean isLive = false;
    /**
     * Holds up to 200 stored items for the scenario; it is reloaded lazily when null and is only
     * touched under listLock.
     */
    List cachedItems;
    /**
     * Header for the scenario, whose isSpecial() result is read as the cache TTL having expired.
     */
    ResponseHeader cacheHead;
    /**
     * listLock guards cacheHead and cachedItems, while imageLock guards PreloadThread's pending
     * list.
     */
    Object listLock = new Object();
    Object imageLock = new Object();
    /**
     * Minimum number of cached items at which no refill is needed; RestartTask overwrites it from
     * cloud config, falling back to 50.
     */
    static int cacheLimit=50;
    PreloadThread preloadThread = null;

    ONewsScenario scenario = ONewsScenario.ofCode((byte) 29);

    private boolean registered = false;

    /**
     * Volatile because it is written by setTopActivityCount and read on the background and preload
     * threads; any value above zero stops preloading and suppresses notifications.
     */
    volatile int topActivityCount = 0;

    /**
     * Returns the singleton; only available in the service process.
     */
    public static ActiveWatcher getInstance(Context context){
        // appContext is captured only when the singleton is first created, so the context passed
        // to any later call is ignored.
        if (!ProcessHelper.isServiceProcess()) {
            throw new SecurityException(" ONLY available in Service Process");

        }
        if(instance==null){
            instance = new ActiveWatcher();
            appContext = context.getApplicationContext();
        }
        return instance;

    }

    /**
     * The receiver and observer are created once per instance and reused for every
     * register/unregister cycle.
     */
    private BroadcastReceiver screenReceiver = new WatcherReceiver(this);
    private ContentObserver contentObserver = new ContentChangeObserver(this, new Handler());

    public void register() {

        // WatcherReceiver handles every action added to this filter.
        IntentFilter intentFilter = new IntentFilter();
        //网络变化
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction("com.cmplay.activesdk.cloud_cfg.update");
        appContext.registerReceiver(screenReceiver, intentFilter);

        // Passing true for notifyForDescendants means that changes to URIs below news/header also
        // reach ContentChangeObserver.
        appContext.getContentResolver().registerContentObserver(
                Uri.withAppendedPath(Uri.parse("content://" + appContext.getPackageName()), "news/header"), true,
                contentObserver);

        EventBusHolder.getBus().register(this);

        //schedule the first preload check
        BackgroundThread.removeCallbacks(restartTask);
        // The pending restart is removed before posting, so at most one restart is queued at a
        // time and it runs after 1 second.
        BackgroundThread.postDelayed(restartTask, 1000);
    }

    public void unregister() {


        registered = false;
        topActivityCount = 0;

        //stop the preload thread
        BackgroundThread.post(interruptTask);

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // swallowing it keeps a repeated unregister from failing.
        try {
            appContext.unregisterReceiver(screenReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        appContext.getContentResolver().unregisterContentObserver(contentObserver);
        EventBusHolder.getBus().unregister(this);

        // With both fields cleared, the next isCacheNeedRefill call reloads them from
        // ConfigStorage.
        synchronized (listLock) {
            cacheHead = null;
            cachedItems = null;
        }
    }

    /**
     * A count above zero means an activity is in front, so preloading is interrupted; zero queues
     * a restart after 1 second instead.
     */
    public void setTopActivityCount(int count) {
        topActivityCount = count;
        if (count > 0) {
            //add interrupt
            BackgroundThread.post(interruptTask);
        } else {
            //restart preloading
            BackgroundThread.removeCallbacks(restartTask);
            BackgroundThread.postDelayed(restartTask, 1000);
        }
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    Runnable interruptTask = new InterruptTask(this);

    final void trimImageCache() {
        ImageLoader.getInstance().trimCache();
    }

    /**
     * Loads the header and items if either is missing, then returns true when the header reports
     * TTL expiry or fewer than cacheLimit items are cached. For example, with a limit of 50, a
     * live header and 30 items it returns true, and with 60 items it returns false.
     */
    final boolean isCacheNeedRefill() {
        boolean isTTLExpired;
        boolean isReachedLimit;
        int count=0;
        synchronized (listLock) {
            if ((cacheHead == null) || (cachedItems == null)) {
                cacheHead = ConfigStorage.getInstance().forScenario(scenario);
                cachedItems = ConfigStorage.getInstance().queryItems(scenario, 200);
            }

            isTTLExpired = cacheHead.isSpecial();
            count = cachedItems.size();
        }
		if (Logger.enabled){
            Logger.debug(String.format("######ActiveWatcher 已缓存 %d",count));
        }

        if (isTTLExpired) {
			if (Logger.enabled){
                Logger.debug("######ActiveWatcher TTL过期");
            }
            return isTTLExpired;
        } else {
            isReachedLimit = count >= cacheLimit;
            if (isReachedLimit){
				if (Logger.enabled){
                    Logger.debug("######ActiveWatcher TTL未过期 & 缓存满足条件");
                }
				return false;
			}
            else{
                return true;
            }
        }
    }

    Runnable restartTask = new RestartTask(this);

    @Override
    public void onEvent(NewsEvent e) {
        // Only enabled ImageRequestParams events are handled; the URL is marked cached in storage,
        // then the running thread's pending list and this watcher's cache both record the result.
        if ((e != null) && (e instanceof ImageRequestParams)) {
            ImageRequestParams params = (ImageRequestParams) e;
            if (params.isEnabled()) {
				if (Logger.enabled){
                    Logger.debug(String.format("######WifiImageDownloadEvent %s ", params.getUrl()));
                }
                ConfigStorage.getInstance().markImageCached(scenario, params.getUrl());
                if (preloadThread != null) {
                    preloadThread.onImageLoaded(params);
                }
                updateImageState(params);
            }

        }
    }

    /**
     * Marks the first cached item with the image URL as downloaded or failed.
     */
    private void updateImageState(ImageRequestParams params) {
        // Only the first cached item whose image URL matches, ignoring case, is updated because of
        // the break; state 1 means downloaded and -1 means failed.
        synchronized (listLock) {
            if ((cachedItems != null) && !cachedItems.isEmpty()) {
                Iterator<NewsItem> iterator = cachedItems.iterator();

                while (iterator.hasNext()) {
                    NewsItem item = iterator.next();
                    if (item.getImageUrl().equalsIgnoreCase(params.getUrl())) {
                        if (params.isEnabled()) {
                            item.setImageState(1);
                        } else {
                            item.setImageState(-1);
                        }
                        break;
                    }
                }
            }

        }
    }

    /**
     * Returns false as soon as a ready item still has image state 0; a null or empty list counts
     * as fully cached.
     */
    final boolean isAllImagesCached() {
        synchronized (listLock) {
            if ((cachedItems != null) && !cachedItems.isEmpty()) {
                Iterator<NewsItem> iterator = cachedItems.iterator();

                while (iterator.hasNext()) {
                    NewsItem item = iterator.next();
                    if (item.isReady()) {
                        if (item.getImageState() == 0) {
                            return false;
                        }
                    }

                }
            }
        }
        return true;
    }

    /**
     * Precondition: cachedItems must be loaded, as isCacheNeedRefill does before PreloadThread
     * calls this. For ready items whose image state is 0, new NewsItem objects are built from
     * their ids and handed to ImageLoader at low priority while listLock is held.
     */
    final void downloadUncachedImages() {
        synchronized (listLock) {
            List<NewsItem> notCachedList = new ArrayList<NewsItem>();
            for (Object element : cachedItems) {
                NewsItem item = (NewsItem) element;
                if (item.isReady()) {
                    if (item.getImageState() == 0) {

                        NewsItem clone = NewsItem.create(item.getId());
                        notCachedList.add(clone);
                    }
                }
            }
            ImageLoader.getInstance().preloadAll(notCachedList, Request.Priority.LOW);
        }
    }

    final void scheduleNotifyCheck() {
        // 1000 * 60 ms delays the DailyCheckTask by 60 seconds; earlier posts are not removed, so
        // each call adds another check.
        BackgroundThread.postDelayed(new DailyCheckTask(this), 1000 * 60);
    }

    /**
     * Acts only when no network is available and stored offline items exist; it shows a
     * notification whose title carries the item count, sends a counter and a ReportRecord, and
     * records the offline time that DailyCheckTask uses for its 24-hour gate.
     */
    final void showOfflineNotify() {
        boolean isAvail = NetworkUtils.isNetworkAvailable(AppContext.get());
        if (Logger.enabled) {
            Logger.debug("######showNotify isNetwork " + isAvail);
        }
        if (!isAvail) {
            List<NewsItem> items = ConfigStorage.getInstance().queryOfflineItems(
                ONewsScenario.ofCode((byte) 29));
            if ((items != null) && !items.isEmpty()) {

                PushNotifier.show(
					ResourceUtil.getString(AppContext.get(), R.string.onews_offline_notify_title, items.size()),
					ResourceUtil.getString(AppContext.get(), R.string.onews_offline_notify_content),
					PushNotifier.OFFLINE_CHANNEL
                );

                new ReportCounter().setCount(items.size()).report();
                ReportRecord record = new ReportRecord();
                record.setType(1);
                record.setTime((int) (System.currentTimeMillis() / 1000));
                record.setSource((byte) 1);
                record.setResult((byte) 1);
                record.setChannel(PushNotifier.OFFLINE_CHANNEL);
                record.report();

                ConfigPreferences.getInstance(AppContext.get()).recordOfflineTime();

            }
        }
    }

    /**
     * Preloading is enabled by the local preference when isPreloadUse is set, and by the cloud
     * flag otherwise. The notification needs 24 hours (86400000 ms) since the recorded preload
     * time or a stored number below 2, no network, a header that is not expired, and a non-empty
     * item list.
     */
    final void showPreloadNotify() {
        boolean enabled = false;
        boolean localPreload = ConfigPreferences.getInstance(AppContext.get()).isLocalPreload();
        if (ConfigPreferences.getInstance(AppContext.get()).isPreloadUse()) {
            enabled = localPreload;
        } else {
            boolean cloudCfg = CloudConfigReader.getBoolean(2,
                                                            "us_section_preload",
                                                            "preload_open", false);

            enabled = cloudCfg;
        }
        if (enabled) {

            long time = ConfigPreferences.getInstance(AppContext.get()).getPreloadDelay();
            boolean isPreloadRecord = false;
            long now = System.currentTimeMillis();
            int number = ConfigPreferences.getInstance(AppContext.get()).getPreloadNumber();
            if (now - time >= 86400000L) {
                isPreloadRecord = true;
            }
            if (isPreloadRecord || number < 2) {

                boolean isAvail = NetworkUtils.isNetworkAvailable(AppContext.get());
                if (Logger.enabled) {
                    Logger.debug("######showNotify isNetwork " + isAvail);
                }
                if (!isAvail) {

                    ResponseHeader header = ConfigStorage.getInstance().forScenario(
                        ONewsScenario.ofCode((byte) 29));

                    List<NewsItem> items = ConfigStorage.getInstance().queryItems(
                        ONewsScenario.ofCode((byte) 29), 200);
                    if ((header != null) && (items != null) && !header.isSpecial() && !items.isEmpty()) {

                        PushNotifier.show(
								ResourceUtil.getString(AppContext.get(), R.string.onews_preload_notify_title, items.size())
							, ResourceUtil.getString(AppContext.get(), R.string.onews_preload_notify_content),
						PushNotifier.PRELOAD_CHANNEL);

                        // After a full day the number resets to 0 and the time is re-recorded;
                        // otherwise it grows by one. For example, numbers 0 and 1 allow one more
                        // each, and 2 blocks further notifications until the 24 hours pass.
                        if (isPreloadRecord) {
                            ConfigPreferences.getInstance(AppContext.get()).setPreloadNumber(0);
                            ConfigPreferences.getInstance(AppContext.get()).recordPreloadTime();
                        } else {
                            ConfigPreferences.getInstance(AppContext.get()).setPreloadNumber(number + 1);
                        }
                        new ReportCounter().setCount(items.size()).report();
                        ReportRecord record = new ReportRecord();
                        record.setType(1);
                        record.setTime((int) (System.currentTimeMillis() / 1000));
                        record.setSource((byte) 1);
                        record.setResult((byte) 1);
                        record.setChannel(PushNotifier.PRELOAD_CHANNEL);
                        record.report();
                    }
                }
            }
        }
    }


}
