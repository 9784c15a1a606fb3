/*
 * Sends one report for a news item under the given scenario, unchanged. upack is read from the
 * config header stored for that scenario's code, and the report has no key and no report source.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.RequestBuilder;
import com.cmcm.onews.report.RequestConfig;
import com.cmcm.onews.report.RequestParam;
import com.cmcm.onews.report.data.ReportParam;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.storage.ConfigStorage;

final class ScenarioItemReportTask implements Runnable {

    final com.cmcm.onews.model.NewsItem item;
    final ONewsScenario scenario;

    ScenarioItemReportTask(ONewsScenario scenario, com.cmcm.onews.model.NewsItem item){
        this.scenario = scenario;
        this.item = item;
    }

    @Override
    public void run() {
        RequestBuilder builder = new RequestBuilder(RequestConfig.getDefault());
        // The scenario is rebuilt from its code before the lookup, so the stored header is found
        // by code.
        builder.put("upack", ConfigStorage.getInstance().forScenario(ONewsScenario.ofCode(scenario.getCode())).getBody());
        builder.put("data", new RequestParam[]{ReportParam.create(item, scenario, null)});
        builder.send(NewsSdk.INSTAMCE.getContext());
    }
}
