/*
 * Sends one report for a news item together with the items before and after it. upack comes from
 * the config header stored for the scenario's code. The data entry is built by createWithNeighbors
 * with no report source and the given key.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.RequestBuilder;
import com.cmcm.onews.report.RequestConfig;
import com.cmcm.onews.report.RequestParam;
import com.cmcm.onews.report.data.ReportParam;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.storage.ConfigStorage;

import java.util.List;

final class ListsReportTask implements Runnable {

    final com.cmcm.onews.model.NewsItem item;
    final ONewsScenario scenario;
    final List preItems;
    final List nextItem;
    final String key;

    /**
     * Both neighbour lists are kept by reference. The scenario is used unchanged, with no category
     * conversion.
     */
    ListsReportTask(ONewsScenario scenario, com.cmcm.onews.model.NewsItem item, List preItems, List nextItem, String key){
        this.scenario = scenario;
        this.item = item;
        this.preItems = preItems;
        this.nextItem = nextItem;
        this.key = key;
    }

    @Override
    public void run() {
        RequestBuilder builder = new RequestBuilder(RequestConfig.getDefault());
        builder.put("upack", ConfigStorage.getInstance().forScenario(ONewsScenario.ofCode(scenario.getCode())).getBody());
        builder.put("data", new RequestParam[]{ReportParam.createWithNeighbors(item, scenario,null,preItems,nextItem,key)});
        builder.send(NewsSdk.INSTAMCE.getContext());
    }
}
