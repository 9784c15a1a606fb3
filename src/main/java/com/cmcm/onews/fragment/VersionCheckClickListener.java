/*
 * Click handler for the version check. With update state 0 it shows a no-update toast. Any other
 * state shows the update notice through the upgrade NotificationManager and reports the click with
 * action 2 and source 4.
 */
package com.cmcm.onews.fragment;

import android.view.View;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.report.UpdateClickReport;
import com.cmcm.upgrade.NotificationManager;
import com.cmcm.upgrade.UpdateChecker;

class VersionCheckClickListener implements View.OnClickListener {

    final NewsSettingFragment fragment;

    VersionCheckClickListener(NewsSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (UpdateChecker.getUpdateState() == 0) {
            fragment.showBottomToast(fragment.getResources().getString(R.string.onews__check_no_version_update));
        } else {
            NotificationManager.getInstance().showUpdate(fragment.mActivity);
            new UpdateClickReport().setAction((byte)2).setSource((byte)4).report();
        }
    }
}
