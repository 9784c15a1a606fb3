/*
 * Sends one report for a news item. The request combines a caller-supplied upack, a report source
 * resolved from the given name, and the scenario converted by withCategoryFour().
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.RequestBuilder;
import com.cmcm.onews.report.RequestConfig;
import com.cmcm.onews.report.RequestParam;
import com.cmcm.onews.report.data.ReportParam;
import com.cmcm.onews.report.data.ReportSource;
import com.cmcm.onews.common.NewsSdk;

final class ItemSourceKeyReportTask implements Runnable {

    final com.cmcm.onews.model.NewsItem item;
    final ONewsScenario scenario;
    final String sourceName;
    final String upack;

    ItemSourceKeyReportTask(String sourceName, String upack,com.cmcm.onews.model.NewsItem item, ONewsScenario scenario){
        this.sourceName = sourceName;
        this.upack = upack;
        this.item = item;
        this.scenario = scenario;
    }

    @Override
    public void run() {
        RequestBuilder builder = new RequestBuilder(RequestConfig.getDefault());
        ReportSource source = ReportSource.of(sourceName);
        builder.put("upack",upack);
        // withCategoryFour() is the only difference from ItemStatusReportTask, which builds the
        // same request with withCategoryFive(). No key is attached.
        builder.put("data", new RequestParam[]{ReportParam.create(item,scenario.withCategoryFour(),source)});
        builder.send(NewsSdk.INSTAMCE.getContext());
    }
}
