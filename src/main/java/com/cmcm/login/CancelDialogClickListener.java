/*
 * Click handler that dismisses the account activity's icon dialog when it exists and is showing;
 * otherwise the click does nothing.
 */
package com.cmcm.login;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

    final MyAccountActivity activity;

    CancelDialogClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.iconDialog != null && activity.iconDialog.isShowing()) {
            activity.iconDialog.dismiss();
        }
    }

}
