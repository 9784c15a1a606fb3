/*
 * Defers NewsReporter.reportListByKey for the stored scenario, list and key until run(). The
 * caller's list is kept by reference.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.ONewsScenario;

import java.util.List;

final class ListReportTask implements Runnable {

    final ONewsScenario scenario;
    final List list;
    final String key;

    ListReportTask(ONewsScenario scenario,List list,String key){
        this.scenario = scenario;
        this.list = list;
        this.key = key;
    }

    @Override
    public void run() {
        NewsReporter.reportListByKey(scenario, list, key);

    }
}
