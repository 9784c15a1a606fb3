/*
 * Collects list and detail statistics in shared maps and lists until flushReports sends them
 * through NewsReporter and resets everything. Callers fill the public collections directly. Each
 * detail list is paired with a NewsItem list and matched to it by index. Durations are reported on
 * the calling thread, while detail percents go to ReportThread as ReportRunnable tasks.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.util.ReportThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReportManager {
    private static ReportManager instance;

    //show map
    public Map showMap = new HashMap();
    //click map
    public Map clickMap = new HashMap();
    //List item show durations
    public List listShowDurationList = new ArrayList();
    //Detail item show durations
    public List detailShowDurationList = new ArrayList();
    public List detailShowDurationONewsList = new ArrayList();
    //Detail Percent
    public List detailPercentList = new ArrayList();
    public List detailPercentONewsList = new ArrayList();
    /**
     * Makes reportItemView go out once per flush cycle; clear sets it back to false.
     */
    private boolean hasReportedScenario = false;

    /**
     * Creates the single instance lazily on first use, with no locking.
     */
    public static ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public void clear() {
        showMap.clear();
        clickMap.clear();
        listShowDurationList.clear();
        detailShowDurationList.clear();
        detailShowDurationONewsList.clear();
        detailPercentList.clear();
        detailPercentONewsList.clear();
        hasReportedScenario = false;
    }

    public void flushReports(ONewsScenario scenario, NewsItem newsItem) {
        logSizes();
        // The show and click maps are drained into lists of card items before reporting. Each list
        // duration is then sent with the same newsItem and scenario. Elements must be Integers:
        // anything else throws ClassCastException, and a null throws on unboxing.
        NewsReporter.reportLists(scenario, drainItems(showMap), drainItems(clickMap));
        for (int i = 0; i < listShowDurationList.size(); i++) {
            int duration = (Integer) listShowDurationList.get(i);
            reportShowDuration(duration, newsItem, scenario);
        }

        // Pairs are sent only when both lists have the same size. Mismatched lists are skipped as
        // a whole and then emptied by clear.
        if (detailShowDurationList.size() == detailShowDurationONewsList.size()) {
            for (int i = 0; i < detailShowDurationList.size(); i++) {
                int duration = (Integer) detailShowDurationList.get(i);
                NewsReporter.reportItemPosition((NewsItem) detailShowDurationONewsList.get(i), scenario, duration);
            }
        }

        if (detailPercentList.size() == detailPercentONewsList.size()) {
            for (int i = 0; i < detailPercentList.size(); i++) {
                int p = (Integer) detailPercentList.get(i);
                postDetailReport(scenario, (NewsItem) detailPercentONewsList.get(i), p);
            }
        }

        clear();
    }

    // collects the card items of a map and clears their entries
    private List drainItems(Map map) {
        // Only non-null NewsItemHelper values are collected. Their entries stay in the map with
        // value null, and other entries are left as they are until clear empties the map.
        List items = new ArrayList();
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getValue() != null && entry.getValue() instanceof NewsItemHelper) {
                items.add(entry.getValue());
                entry.setValue(null);
            }

        }
        return items;
    }

    public void reportShowDuration(int duration, NewsItem newsItem, ONewsScenario scenario) {
        // A null scenario drops the report. With three durations in one cycle, reportItemView is
        // sent once and reportItemIndex three times.
        if (scenario != null) {
            if (!hasReportedScenario) {
                NewsReporter.reportItemView(scenario, newsItem);
                hasReportedScenario = true;
            }
            NewsReporter.reportItemIndex(scenario, newsItem, duration);
        }
    }

    public void postDetailReport(ONewsScenario scenario, NewsItem newsItem, int percent) {
        ReportThread.post(new ReportRunnable(this, scenario, newsItem, percent));
    }

    private void logSizes() {
        Logger.v("reportShowMap size =" + showMap.size());
        Logger.v("reportClickMap size =" + clickMap.size());
        Logger.v("reportListShowDurationList size =" + listShowDurationList.size());
        Logger.v("reportDetailShowDurationList size =" + detailShowDurationList.size());
        Logger.v("reportDetailShowDurationONewsList size =" + detailShowDurationONewsList.size());
        Logger.v("reportDetailPercentList size =" + detailPercentList.size());
        Logger.v("reportDetailPercentONewsList size =" + detailPercentONewsList.size());
    }
}
