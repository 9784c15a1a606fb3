/*
 * Defers NewsReporter.reportListByKeyAndType with the stored scenario, list, key and type until
 * run(). The list is kept by reference, so edits made before run() are reported.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.ONewsScenario;

import java.util.List;

final class ListKeysReportTask implements Runnable {

    final ONewsScenario scenario;
    final List list;
    final String key;
    final String type;

    ListKeysReportTask(ONewsScenario scenario,List list,String key,String type){
        this.scenario = scenario;
        this.list = list;
        this.key = key;
        this.type = type;
    }

    @Override
    public void run() {
        NewsReporter.reportListByKeyAndType(scenario, list, key, type);
    }
}
