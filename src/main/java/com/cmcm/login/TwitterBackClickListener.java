/*
 * Cancel button handler that calls onBackPressed, so it finishes with RESULT_CANCELED just like
 * the back key.
 */
package com.cmcm.login;

import android.view.View;

class TwitterBackClickListener implements View.OnClickListener {
    final TwitterActivity activity;

    TwitterBackClickListener(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }

}
