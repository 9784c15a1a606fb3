/*
 * Success listener for the code-entry screen: ignores the avatar and nickname, sets the activity's
 * result to OK and finishes it.
 */
package com.cmcm.login;

import android.app.Activity;

class InputCodeLoginCallback implements LoginSuccessListener {

    final LoginInputCodeActivity activity;

    InputCodeLoginCallback(LoginInputCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(String avatarUrl, String nickName) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
