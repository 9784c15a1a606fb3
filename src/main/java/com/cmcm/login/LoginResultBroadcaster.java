/*
 * After a successful login, broadcasts the authorize action with login_result set to true, the
 * avatar and the nickname. It then finishes the helper's activity if that activity is a
 * LoginActivity that is not already finishing.
 */
package com.cmcm.login;

import android.content.Intent;

import com.cmcm.onews.AppContext;

class LoginResultBroadcaster implements LoginSuccessListener {
    final FacebookLoginHelper facebookHelper;

    LoginResultBroadcaster(FacebookLoginHelper helper) {
        this.facebookHelper = helper;
    }

    @Override
    public void onLoginSuccess(String avatarUrl, String nickName) {

        Intent intent = new Intent();
        intent.setAction("com.cmcm.indianews_us.login.authorize");
        intent.putExtra("login_result", true);
        intent.putExtra("avatar", avatarUrl);
        intent.putExtra("nickName", nickName);
        AppContext.getContext().sendBroadcast(intent);
        // Other host activities stay open, and the isFinishing check stops finish from being
        // called twice.
        if (facebookHelper.activity instanceof LoginActivity && !facebookHelper.activity.isFinishing()) {
            facebookHelper.activity.finish();
        }

    }
}
