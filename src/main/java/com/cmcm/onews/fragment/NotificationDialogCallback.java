/*
 * Handles the notification dialog. Confirm and cancel both dismiss it, store the notification
 * setting as true or false respectively, and set the fragment's toggle to the same value. This
 * keeps the stored setting and the switch in step.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.AppContext;
import com.cmcm.onews.ui.widget.DialogParams;
import com.cmcm.onews.util.NewsPreferences;

class NotificationDialogCallback implements DialogParams {

    final NewsSettingFragment fragment;

    NotificationDialogCallback(NewsSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // Nothing is saved or toggled while the dialog field is null.
        if (fragment.mNotificationDialog != null) {
            fragment.mNotificationDialog.dismiss();
            NewsPreferences.getInstance(AppContext.getContext()).setSettingNotification(true);
            fragment.mNotificationEnable.setChecked(true);
        }
    }

    @Override
    public void onCancel() {
        if (fragment.mNotificationDialog != null) {
            fragment.mNotificationDialog.dismiss();
            NewsPreferences.getInstance(AppContext.getContext()).setSettingNotification(false);
            fragment.mNotificationEnable.setChecked(false);
        }
    }
}
