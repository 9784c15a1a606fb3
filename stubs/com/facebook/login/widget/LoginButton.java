// Stand-in for the Facebook Login button: Facebook sign-in is not rebuilt; a tap answers "cancelled" unless a test's own call set the account the next tap signs in.
package com.facebook.login.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {
    private static AccessToken nextToken;
    private static Profile nextProfile;
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Log in with Facebook");
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    /** Tests only: the account that the next tap signs in (the token and the profile Facebook would give). */
    public static void setNextSignIn(AccessToken token, Profile profile) {
        nextToken = token;
        nextProfile = profile;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void setReadPermissions(List<String> permissions) {
    }

    public void setFragment(Fragment fragment) {
    }

    private void signIn() {
        AccessToken token = nextToken;
        Profile profile = nextProfile;
        nextToken = null;
        nextProfile = null;
        if (token == null) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        AccessToken.setCurrentAccessToken(token);
        if (callback != null) {
            callback.onSuccess(new LoginResult(token));
        }
        Profile.setCurrentProfile(profile);
    }
}
