/*
 * Sends a single report for one news item with a caller-supplied upack, an unknown scenario, no
 * key and no report source, using the default config and the SDK context.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.RequestBuilder;
import com.cmcm.onews.report.RequestConfig;
import com.cmcm.onews.report.RequestParam;
import com.cmcm.onews.report.data.ReportParam;
import com.cmcm.onews.common.NewsSdk;

final class ItemSimpleReportTask implements Runnable {

    final com.cmcm.onews.model.NewsItem item;
    final String upack;

    ItemSimpleReportTask( String upack,com.cmcm.onews.model.NewsItem item){
        this.upack = upack;
        this.item = item;
    }

    @Override
    public void run() {
        RequestBuilder builder = new RequestBuilder(RequestConfig.getDefault());
        builder.put("upack",upack);
        // This differs from ItemReportTask only in using create() without a key.
        builder.put("data", new RequestParam[]{ReportParam.create(item, ONewsScenario.ofUnknown(), null)});
        builder.send(NewsSdk.INSTAMCE.getContext());
    }
}
