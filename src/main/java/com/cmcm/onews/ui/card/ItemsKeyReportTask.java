/*
 * Defers NewsReporter.reportItemsByKey for a scenario, an item list and a key until run() is
 * called. The list is stored by reference, not copied.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.ONewsScenario;

import java.util.List;

final class ItemsKeyReportTask implements Runnable {

    final ONewsScenario scenario;
    final List list;
    final String key;

    ItemsKeyReportTask(ONewsScenario scenario,List list,String key){
        this.scenario = scenario;
        this.list = list;
        this.key = key;
    }

    @Override
    public void run() {
        NewsReporter.reportItemsByKey(scenario, list, key);

    }
}
