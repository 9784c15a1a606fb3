/*
 * Sends one keyed report for a news item. The request combines a caller-supplied upack, a report
 * source resolved from the given name, the scenario converted by withCategoryFive(), and the given
 * key.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.RequestBuilder;
import com.cmcm.onews.report.RequestConfig;
import com.cmcm.onews.report.RequestParam;
import com.cmcm.onews.report.data.ReportParam;
import com.cmcm.onews.report.data.ReportSource;
import com.cmcm.onews.common.NewsSdk;

final class ItemSourceReportTask implements Runnable {

    final com.cmcm.onews.model.NewsItem item;
    final ONewsScenario scenario;
    final String sourceName;
    final String key;
    final String upack;

    /**
     * The argument order is sourceName, upack, item, scenario, key. The three String parameters
     * can be swapped without any compile error.
     */
    ItemSourceReportTask(String sourceName, String upack,com.cmcm.onews.model.NewsItem item, ONewsScenario scenario,String key){
        this.sourceName = sourceName;
        this.upack = upack;
        this.item = item;
        this.scenario = scenario;
        this.key = key;
    }

    @Override
    public void run() {
        RequestBuilder builder = new RequestBuilder(RequestConfig.getDefault());
        ReportSource source = ReportSource.of(sourceName);
        builder.put("upack",upack);
        builder.put("data", new RequestParam[]{ReportParam.createWithKey(item,scenario.withCategoryFive(),key, source)});
        builder.send(NewsSdk.INSTAMCE.getContext());
    }
}
