/*
 * Sends one keyed report for a news item. Unlike the tasks that take upack from the caller, it
 * reads upack at run time from the config header stored for the scenario's code. It then attaches
 * a report source resolved from the given name, the scenario converted by withCategoryFour(), and
 * the key.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.RequestBuilder;
import com.cmcm.onews.report.RequestConfig;
import com.cmcm.onews.report.RequestParam;
import com.cmcm.onews.report.data.ReportParam;
import com.cmcm.onews.report.data.ReportSource;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.storage.ConfigStorage;

final class ItemStorageReportTask implements Runnable {

    final com.cmcm.onews.model.NewsItem item;
    final ONewsScenario scenario;
    final String sourceName;
    final String key;

    /**
     * Parameters come in the order sourceName, scenario, item, key, which differs from the sibling
     * report tasks.
     */
    ItemStorageReportTask(String sourceName, ONewsScenario scenario,com.cmcm.onews.model.NewsItem item,String key){
        this.sourceName = sourceName;
        this.scenario = scenario;
        this.item = item;
        this.key = key;
    }

    @Override
    public void run() {
        RequestBuilder builder = new RequestBuilder(RequestConfig.getDefault());
        ReportSource source = ReportSource.of(sourceName);
        builder.put("upack", ConfigStorage.getInstance().forScenario(ONewsScenario.ofCode(scenario.getCode())).getBody());
        builder.put("data", new RequestParam[]{ReportParam.createWithKey(item, scenario.withCategoryFour(), key, source)});
        builder.send(NewsSdk.INSTAMCE.getContext());
    }
}
