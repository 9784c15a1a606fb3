/*
 * Sends one report of type 3 with the current network type, using action 1 for success and 2 for
 * failure. CardFactory posts it for the first ad load result.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.report.ReportBuilder;
import com.cmcm.onews.util.NetworkUtils;

final class ReportAdActionRunnable implements Runnable {
    final boolean success;

    ReportAdActionRunnable(boolean success) {
        this.success = success;
    }

    @Override
    public void run() {
        ReportBuilder action = new ReportBuilder();
        action.setNetwork(NetworkUtils.getNetworkType(NewsSdk.INSTAMCE.getContext()));
        action.setAction(success ? 1 : 2);
        action.setType(3);
        action.send();
    }
}
