/*
 * Runnable that reports one news interaction. It picks one NewsReporter call from the action type
 * and the extra keys, and then, when reporting is enabled, sends a ReportEvent with the same
 * scenario, news and position. Nothing is reported unless the action type and position are both
 * not -1 and the news and scenario are both non-null.
 */
package com.cmcm.onews.service;

import android.text.TextUtils;

import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.report.ReportEvent;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.card.NewsReporter;
import com.cmcm.onews.util.NetworkUtils;

public class NewsReportTask implements Runnable {

    private NewsItem news;
    private ONewsScenario scenario;
    private int actionType;
    private int position;
    private int channelId;
    private int dataType;
    private String extra;
    private String extraOne;
    private String extraTwo;
    private boolean reportEnabled = true;

    public NewsReportTask(NewsItem news, ONewsScenario scenario, int actionType, int position, String extra, int channelId, int dataType, String extraOne, String extraTwo, boolean reportEnabled) {
        this.news = news;
        this.scenario = scenario;
        this.actionType = actionType;
        this.position = position;
        this.extra = extra;
        this.channelId = channelId;
        this.dataType = dataType;
        this.extraOne = extraOne;
        this.extraTwo = extraTwo;
        this.reportEnabled = reportEnabled;
    }

    @Override
    public void run() {
        reportDetail();
    }

    private void reportDetail() {
        if (Logger.DEBUG) {
            Logger.logTask("report_detail_percent");
        }

        if (actionType != -1 && position != -1
                && news != null
                && scenario != null) {
            if (actionType == 4) {
                NewsReporter.reportItemCountByKey(news, position, extra);
            } else {
                // Two non-empty extras take priority over action type 56. For example, action 56
                // with extraOne "a" and extraTwo "b" goes to reportItemWithKeys, and action 56
                // only reaches reportItemByKeyAsync when one of the extras is empty.
                if (actionType == 55 || (!TextUtils.isEmpty(extraOne) && !TextUtils.isEmpty(extraTwo))) {
                    NewsReporter.reportItemWithKeys(scenario, news, position, extraOne, extraTwo);
                } else {
                    if (actionType == 56) {
                        NewsReporter.reportItemByKeyAsync(scenario, news, position, extraOne);
                    } else {
                        NewsReporter.reportItemCount(scenario, news, position);
                    }
                }
            }
            // reportStatistics dereferences news and scenario, and it is only reached because the
            // guard above has already checked both of them.
            if (reportEnabled)
                reportStatistics();
        }

    }

    private void reportStatistics() {
        ReportEvent event = new ReportEvent();
        event.setDataType(dataType);
        event.setScenario(scenario.getCode());
        // Action type 4 maps to event action 2, and every other action type, including 55 and 56,
        // maps to 1.
        event.setAction(actionType == 4 ? 2 : 1);
        event.setNetwork(NetworkUtils.getNetworkType(NewsSdk.INSTAMCE.getContext()));
        event.setChannel(channelId);
        event.setContentId(news.getContentId());
        event.setPosition(position);
        event.report();
    }

}
