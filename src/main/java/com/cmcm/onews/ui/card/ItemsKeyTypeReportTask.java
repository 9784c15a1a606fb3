/*
 * Defers NewsReporter.reportItemsByKeyAndType until run(). The list reference is stored, not
 * copied, so any changes made to it before run() are what get reported.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.ONewsScenario;

import java.util.List;

final class ItemsKeyTypeReportTask implements Runnable {

    final ONewsScenario scenario;
    final List list;
    final String key;
    final String type;

    ItemsKeyTypeReportTask(ONewsScenario scenario,List list,String key,String type){
        this.scenario = scenario;
        this.list = list;
        this.key = key;
        this.type = type;
    }

    @Override
    public void run() {
        NewsReporter.reportItemsByKeyAndType(scenario, list, key, type);
    }
}
