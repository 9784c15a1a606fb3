/*
 * Click handler that starts the camera to take a photo into the account activity's temp file, then
 * closes the icon dialog if it is open.
 */
package com.cmcm.login;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

class CameraPickClickListener implements View.OnClickListener {

    final MyAccountActivity activity;

    CameraPickClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clears cropEnabled, while the gallery handler sets it before picking.
        activity.cropEnabled = false;
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri uri = Uri.fromFile(activity.getTempFile("cm_take_photo_tmp.jpg"));
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The photo is written to the EXTRA_OUTPUT file, and the result returns to the activity
        // under request code 3.
        activity.startActivityForResult(cameraIntent, 3);
        if (activity.iconDialog != null && activity.iconDialog.isShowing()) {
            activity.iconDialog.dismiss();
        }
    }

}
