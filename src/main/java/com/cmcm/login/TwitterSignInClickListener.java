/*
 * Sign-in button handler. It rejects an empty email or password with a toast; otherwise it shows
 * loading, saves the email under key 5 and starts the background sign-in.
 */
package com.cmcm.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.AppContext;

class TwitterSignInClickListener implements View.OnClickListener {

    final TwitterActivity activity;

    TwitterSignInClickListener(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String username = activity.emailEdit.getInputText().toString();
        String password = activity.passwordEdit.getInputText().toString();
        // Returns before showLoading, so no dialog is left showing after a rejected entry.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            Toast.makeText(activity.getBaseContext(), R.string.twitter_session_error, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        activity.showLoading();
        // Saved before the attempt, so the email is prefilled next time even if sign-in fails.
        EmailStore.getInstance(AppContext.getContext()).saveEmail(username, 5);
        activity.signInAsync(username, password);
    }

}
