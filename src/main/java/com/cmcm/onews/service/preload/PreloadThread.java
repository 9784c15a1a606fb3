/*
 * Runs a background loop that fetches news items for the watcher's scenario and preloads their
 * images, ending once the cache is full and every image has settled. After a 2-minute start delay,
 * each pass returns if an activity is in front and waits while a fetched ready item still has
 * image state 0. Otherwise it fetches and preloads when isCacheNeedRefill says so, or else
 * requests missing images for the watcher's cache once. Image results reach onImageLoaded through
 * ActiveWatcher.onEvent, and the running flag is cleared through setRunning by InterruptTask and
 * RestartTask.
 */
package com.cmcm.onews.service.preload;

import android.os.SystemClock;

import com.android.volley.Request;
import com.cmcm.onews.bitmapcache.ImageLoader;
import com.cmcm.onews.bitmapcache.ImageRequestParams;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.model.NewsItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PreloadThread extends Thread {

    final ActiveWatcher watcher;
    /**
     * Holds the items from the last fetch; it is guarded by watcher.imageLock and onImageLoaded
     * changes their image states.
     */
    private List pendingList = null;
    private volatile boolean running = true;
    /**
     * Keeps downloadUncachedImages to one request per thread; after that, the loop only waits for
     * the images.
     */
    private boolean offlineRequested = false;

    public PreloadThread(ActiveWatcher watcher) {
        super();
        this.watcher = watcher;

    }


    @Override
    public void run() {

        // SystemClock.sleep does not end early on interrupt, so an interrupt during these 120000
        // ms (2 minutes) does not shorten the wait, and the loop condition then observes running.
        SystemClock.sleep(120000);
        while (running) {
            // Returns while leaving running true; the watcher's isLive stays as it was.
            if (watcher.topActivityCount > 0) {
                if (Logger.enabled) {
                    Logger.debug("######PreLoadThread break topActivityCount > 0");
                }
                return;
            }

            // An item blocks the loop only if it is ready and still at state 0; states 1 and -1
            // both count as finished.
            boolean allImagesOver = true;
            synchronized (watcher.imageLock) {
                if (pendingList != null) {
                    Iterator<NewsItem> it = pendingList.iterator();
                    while (it.hasNext()) {
                        NewsItem item = it.next();
                        if (item.isReady()) {
                            if (item.getImageState() == 0) {
                                allImagesOver = false;
                            }
                        }
                    }
                }

            }
            if (Logger.enabled) {
                Logger.debug(String.format("######PreLoadThread allImagesOver %b, %d ", Boolean.valueOf(allImagesOver),Integer.valueOf(this.hashCode())));
            }
            if (!allImagesOver) {
                if (Logger.enabled) {
                    Logger.debug("######PreLoadThread wait allImagesOver");
                }

                SystemClock.sleep(3000);
                continue;
            }
            // isCacheNeedRefill may reload the watcher's cache from storage as a side effect.
            boolean isNeedRestart = watcher.isCacheNeedRefill();
            boolean isAllCachesImageOffline = true;
            if (isNeedRestart) {

                synchronized (watcher.imageLock) {
                    // The fetch runs while imageLock is held, so onImageLoaded cannot touch the
                    // list until it is replaced; a null result stops the thread.
                    pendingList = PreloadRequest.fetchItems(watcher.scenario);
                    if (Logger.enabled) {
                        Logger.debug(String.format("######PreLoadThread isNeedRestart PreLoadRequest %d ", Integer.valueOf(this.hashCode())));
                    }
                    if (pendingList != null) {
                        List<NewsItem> notCachedReset = new ArrayList<NewsItem>();
                        for (Object element : pendingList) {
                            NewsItem item = (NewsItem) element;
                            if (item.isReady()) {
                                    NewsItem clone = NewsItem.create(item.getId());
                                    notCachedReset.add(clone);
                                }
                        }
                        // The whole fetched list is preloaded at low priority, and the next pass
                        // waits until the resulting events have moved every ready item off state
                        // 0.
                        ImageLoader.getInstance().preloadAll(pendingList,
                                                             Request.Priority.LOW);

                    } else {
                        if (Logger.enabled) {
                            Logger.debug("######PreLoadThread break isNeedRestart true  request error");
                        }
                        this.running = false;
                        break;
                    }
                }

            } else {
                // Three cases: missing images not yet requested triggers one request, missing
                // images already requested means a 3-second wait, and all images cached ends the
                // thread.
                isAllCachesImageOffline = watcher.isAllImagesCached();
                if(!isAllCachesImageOffline && !offlineRequested) {

                    if (Logger.enabled) {
                        Logger.debug("######PreLoadThread isAllCachesImageOffline false");
                    }
                    offlineRequested = true;
                    watcher.downloadUncachedImages();
                }else if(!isAllCachesImageOffline && offlineRequested) {
                    if (Logger.enabled) {
                        Logger.debug("######PreLoadThread wait isAllCachesImageOffline");
                    }
                    SystemClock.sleep(3000);
                    continue;
                }else {
                    if (Logger.enabled) {
                        Logger.debug("######PreLoadThread break isNeedRestart false");
                    }
                    this.running = false;
                    break;
                }
            }

        }

        if (Logger.enabled) {
            Logger.debug("######PreLoadThread break Detect");
        }

    }

    /**
     * Unlike ActiveWatcher.updateImageState, this updates every pending item whose URL matches
     * ignoring case, setting 1 on success and -1 otherwise.
     */
    public void onImageLoaded(ImageRequestParams params) {

        synchronized (watcher.imageLock) {
            if (pendingList != null) {
                Iterator<NewsItem> it = pendingList.iterator();
                while (it.hasNext()) {

                    NewsItem item = it.next();

                    if (item.getImageUrl().equalsIgnoreCase(params.getUrl())) {
                        if (params.isEnabled()) {
                            item.setImageState(1);
                        } else {
                            item.setImageState(-1);
                        }

                    }

                }
            }

        }

    }

    /**
     * running is volatile, so the loop sees the new value on its next check, though not during a
     * sleep.
     */
    public void setRunning(boolean running) {

        this.running = running;

    }

}
