package com.cmcm.login;

import android.widget.Toast;

import com.cmcm.indianews_us.R;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * The Facebook button's result: a success goes on through FacebookProfileTracker once the profile
 * arrives; a failure is told with a toast; a cancel leaves the screen as it was.
 */
class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final FacebookLoginHelper helper;

    FacebookLoginCallback(FacebookLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(LoginResult result) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        Toast.makeText(helper.context, R.string.login_fb_token_error, Toast.LENGTH_SHORT).show();
    }
}
