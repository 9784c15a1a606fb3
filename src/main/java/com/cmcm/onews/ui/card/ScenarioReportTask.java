/*
 * Sends one keyed report for a news item under the given scenario, with upack read from the config
 * header stored for that scenario's code and no report source. It matches ScenarioItemReportTask
 * except for the key.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.RequestBuilder;
import com.cmcm.onews.report.RequestConfig;
import com.cmcm.onews.report.RequestParam;
import com.cmcm.onews.report.data.ReportParam;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.storage.ConfigStorage;

final class ScenarioReportTask implements Runnable {

    final com.cmcm.onews.model.NewsItem item;
    final ONewsScenario scenario;
    final String key;

    ScenarioReportTask(ONewsScenario scenario, com.cmcm.onews.model.NewsItem item,String key){
        this.scenario = scenario;
        this.item = item;
        this.key = key;
    }

    @Override
    public void run() {
        RequestBuilder builder = new RequestBuilder(RequestConfig.getDefault());
        builder.put("upack", ConfigStorage.getInstance().forScenario(ONewsScenario.ofCode(scenario.getCode())).getBody());
        // The key goes through createWithKey, and the source argument is always null here.
        builder.put("data", new RequestParam[]{ReportParam.createWithKey(item, scenario, key, null)});
        builder.send(NewsSdk.INSTAMCE.getContext());
    }
}
