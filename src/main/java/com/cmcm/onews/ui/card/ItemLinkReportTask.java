/*
 * Sends one report for a news item under the fixed ofNine() scenario, which is used both in the
 * report data and in sendWithScenario. The config header stored for the given scenario's code
 * supplies upack, and upack is left out when no header is stored. The given scenario is used only
 * for that header lookup.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ResponseHeader;
import com.cmcm.onews.report.RequestBuilder;
import com.cmcm.onews.report.RequestConfig;
import com.cmcm.onews.report.RequestParam;
import com.cmcm.onews.report.data.ReportParam;
import com.cmcm.onews.report.data.ReportSource;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.storage.ConfigStorage;

final class ItemLinkReportTask implements Runnable {

    final com.cmcm.onews.model.NewsItem item;
    final ONewsScenario scenario;

    ItemLinkReportTask(com.cmcm.onews.model.NewsItem item, ONewsScenario scenario){
        this.item = item;
        this.scenario = scenario;
    }

    @Override
    public void run() {
        // The report source comes from the item's own source key, not from a caller-supplied name.
        ReportSource source = ReportSource.of(item.getSourceKey());
        ONewsScenario scenario99 = ONewsScenario.ofNine();
        ONewsScenario headerScenario = ONewsScenario.ofCode(scenario.getCode());
        ResponseHeader header = ConfigStorage.getInstance().forScenario(headerScenario);
        RequestBuilder builder = new RequestBuilder(RequestConfig.getDefault());
        if (null != header) {
            builder.put("upack", header.getBody());
        }
        builder.put("data", new RequestParam[]{ReportParam.createWithScenario(source, item, scenario99)});
        builder.sendWithScenario(NewsSdk.INSTAMCE.getContext(), scenario99, null);
    }
}
