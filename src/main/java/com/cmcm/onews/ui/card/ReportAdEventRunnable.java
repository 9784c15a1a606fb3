/*
 * Sends one report of type 1 with action 3 and the current network type. It is posted when a found
 * ad has one of the two special categories.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.report.ReportBuilder;
import com.cmcm.onews.util.NetworkUtils;

final class ReportAdEventRunnable implements Runnable {
    ReportAdEventRunnable() {
    }

    @Override
    public void run() {
        ReportBuilder event = new ReportBuilder();
        event.setNetwork(NetworkUtils.getNetworkType(NewsSdk.INSTAMCE.getContext()));
        event.setAction(3);
        event.setType(1);
        event.send();
    }
}
