/*
 * Sends one report of type 1 with the current network type, using action 1 for a found ad and 2
 * for a missing one. CardFactory posts it for each ad request outcome.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.report.ReportBuilder;
import com.cmcm.onews.util.NetworkUtils;

final class ReportAdDisplayRunnable implements Runnable {
    final boolean success;

    ReportAdDisplayRunnable(boolean success) {
        this.success = success;
    }

    @Override
    public void run() {
        ReportBuilder action = new ReportBuilder();
        action.setNetwork(NetworkUtils.getNetworkType(NewsSdk.INSTAMCE.getContext()));
        action.setAction(success ? 1 : 2);
        action.setType(1);
        action.send();
    }
}
