/*
 * Starts an offline download using the counts that OfflineSizeCalculator fills in. If all three
 * counts are zero or less, it shows the right icon and a toast. Otherwise, unless isOffline is
 * already set, it checks the network. With a network and needOffline(30) true, it starts the
 * offline service with 30 and getOfflineSize(30). Without a network, it shows a toast instead.
 */
package com.cmcm.onews.fragment;

import android.view.View;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.service.LocalService;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.ResourceUtil;

class OfflineDownloadTask implements Runnable {

    final NewsSettingFragment fragment;

    OfflineDownloadTask(NewsSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.size_tw <= 0 && fragment.size_th <= 0 && fragment.size_fy <= 0) {
            fragment.mOfflineRightIcon.setVisibility(View.VISIBLE);
            fragment.showBottomToast(ResourceUtil.getString(AppContext.getContext(), R.string.onews__offline_toast_r,
                    new Object[0]));
        } else if (!fragment.isOffline) {
            if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                if (fragment.needOffline(30)) {
                    // The flag is set before the service starts, so the isOffline check above
                    // blocks a second start.
                    fragment.isOffline = true;
                    fragment.showOfflineDes();
                    LocalService.startOffline(AppContext.getContext(), 30, fragment.getOfflineSize(30));
                }
            } else {
                fragment.showBottomToast(ResourceUtil.getString(AppContext.getContext(), R.string.onews__offline_no_network,
                        new Object[0]));
            }
        }
    }
}
