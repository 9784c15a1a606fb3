package com.cmcm.onews.event;

import android.util.Log;

import com.cmcm.onews.model.CityInfo;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

import java.util.List;

/**
 * Posts the results of background tasks and setting changes on the bus, for the screens listening
 * there. Its ad tracking (track, trackAds, reportSuccess/reportFailure) is an ad service, not
 * rebuilt: those calls record nothing.
 */
public class AdTracker {

    public static void logError(String message) {
        Log.w("AdTracker", message);
    }

    /** The news language changed: the screens rebuild their tabs and lists. */
    public static void notifyLanguageChanged() {
        EventBusHolder.getBus().post(new DataChangedEvent());
    }

    public static void notifyStatusUpdated(ONewsScenario scenario, String newsId, int status) {
        EventBusHolder.getBus().post(new NewsReadEvent(scenario, newsId, status));
    }

    /** A page of the offline download came back; an empty page means it failed. */
    public static void notifyLoadResult(int pageIndex, int count) {
        EventBusHolder.getBus().post(new OfflineEvent(count > 0));
    }

    public static void postEnglishTranslation(String text, String key, ONewsScenario scenario) {
        EventBusHolder.getBus().post(new TranslateEvent(text, key, scenario));
    }

    public static void postHindiTranslation(String body) {
        EventBusHolder.getBus().post(new NewsBodyTranslateEvent(body));
    }

    public static void trackAds(List matches) {
    }

    /** The show-image setting changed (NewsPreferences.setShowImage): the lists rebind their cards. */
    public static void reset() {
        EventBusHolder.getBus().post(new ImageConfigEvent());
    }

    public static void track(NewsItem item, ONewsScenario scenario) {
    }

    public static void track(CityInfo city) {
    }

    public static void reportSuccess() {
    }

    public static void reportFailure() {
    }
}
