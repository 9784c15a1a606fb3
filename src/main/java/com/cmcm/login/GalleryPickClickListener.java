/*
 * Click handler that sets cropEnabled, asks the account activity to pick an image, then closes the
 * icon dialog if it is showing.
 */
package com.cmcm.login;

import android.view.View;

class GalleryPickClickListener implements View.OnClickListener {

    final MyAccountActivity activity;

    GalleryPickClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cropEnabled = true;
        activity.pickImage();
        if (activity.iconDialog != null && activity.iconDialog.isShowing()) {
            activity.iconDialog.dismiss();
        }
    }

}
