/*
 * Sends a single keyed report for one news item. The request uses a caller-supplied upack, an
 * unknown scenario and no report source, and run() sends it with the default request config and
 * the SDK context.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.RequestBuilder;
import com.cmcm.onews.report.RequestConfig;
import com.cmcm.onews.report.RequestParam;
import com.cmcm.onews.report.data.ReportParam;
import com.cmcm.onews.common.NewsSdk;

final class ItemReportTask implements Runnable {

    final com.cmcm.onews.model.NewsItem item;
    final String upack;
    final String key;

    ItemReportTask(String upack,com.cmcm.onews.model.NewsItem item,String key){
        this.upack = upack;
        this.item = item;
        this.key = key;
    }

    @Override
    public void run() {
        RequestBuilder builder = new RequestBuilder(RequestConfig.getDefault());
        builder.put("upack",upack);
        builder.put("data", new RequestParam[]{ReportParam.createWithKey(item, ONewsScenario.ofUnknown(),key,null)});
        builder.send(NewsSdk.INSTAMCE.getContext());
    }
}
