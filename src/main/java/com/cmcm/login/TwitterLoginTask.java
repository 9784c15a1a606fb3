/*
 * Background job that runs xAuthLogin and, if it returns, hands the credentials back through
 * finishWithResult.
 */
package com.cmcm.login;

import android.widget.Toast;

import com.cmcm.indianews_us.R;

class TwitterLoginTask implements Runnable {

    final TwitterActivity activity;
    final String username;
    final String password;

    TwitterLoginTask(TwitterActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void run() {
        try {
            activity.xAuthLogin(username, password);
            activity.finishWithResult(username, password);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplication(), R.string.login_fb_token_error, Toast.LENGTH_SHORT)
                    .show();
            activity.hideLoading();
        }
    }

}
