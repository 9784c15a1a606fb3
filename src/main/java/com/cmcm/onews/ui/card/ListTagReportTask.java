/*
 * Runs NewsReporter.reportListsWithTag for the stored scenario, list and key, and always passes
 * null as the third argument.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.ONewsScenario;

import java.util.List;

final class ListTagReportTask implements Runnable {

    final ONewsScenario scenario;
    final List list;
    final String key;

    ListTagReportTask(ONewsScenario scenario,List list,String key){
        this.scenario = scenario;
        this.list = list;
        this.key = key;
    }

    @Override
    public void run() {
        NewsReporter.reportListsWithTag(scenario, list, null, key);

    }
}
