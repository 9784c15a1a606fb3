/*
 * Drives Facebook login for an activity. initFacebookSdk must run before bindFacebookButton or
 * onActivityResult, because both use the CallbackManager it creates. bindFacebookButton ties a
 * LoginButton to that manager through a FacebookLoginCallback and sets its read permissions, and
 * the host forwards its activity results here so the SDK can deliver the outcome. initFacebookSdk
 * also creates a FacebookProfileTracker, which logs in to the service when the profile changes,
 * and stopProfileTracking ends it. loginWithAccount hides the loading dialog and passes the event
 * to LoginService with a LoginResultBroadcaster that reports success.
 */
package com.cmcm.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.ui.widget.LoadingManager;
import com.cmcm.remoteconfig.CloudConfigReader;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.ProfileTracker;
import com.facebook.login.widget.LoginButton;

import java.util.ArrayList;

public class FacebookLoginHelper {

    private CallbackManager callbackManager;
    private LoginButton loginButton;
    private ProfileTracker profileTracker = null;
    private String googleScopes = "oauth2:https://www.googleapis.com/auth/plus.login https://www.googleapis.com/auth/userinfo.email " +
            "https://www.googleapis.com/auth/plus.profile.agerange.read";
    private int reqCodeLoginA = 20;
    private int reqCodeLoginB = 21;
    private int reqCodeLoginC = 22;
    private int reqCodeLoginD = 23;
    private int reqCodeLoginE = 24;
    private boolean autoLoginEnabled = false;
    private boolean permissionsRequested = false;
    Activity activity;
    Context context;
    private LoadingManager loadingDialog;

    private FacebookLoginHelper() {

    }

    public FacebookLoginHelper(Activity activity) {
        this.activity = activity;
        context = activity.getApplicationContext();
        loadingDialog = new LoadingManager(activity);
    }

    public void initFacebookSdk() {
        FacebookSdk.sdkInitialize(AppContext.getContext());
        callbackManager = CallbackManager.Factory.create();

        this.profileTracker = new FacebookProfileTracker(this);
    }

    /**
     * Gives the LoginActivity's own type when the helper was built for one, and 1 for any other
     * activity or a null activity.
     */
    final int getLoginType() {
        if (activity != null && activity instanceof LoginActivity) {
            LoginActivity loginActivity = (LoginActivity) this.activity;
            return loginActivity.getType();
        }

        return 1;
    }

    public void stopProfileTracking() {
        if (profileTracker != null) {
            profileTracker.stopTracking();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requires initFacebookSdk to have run first, because callbackManager is null until then.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to the static dispatcher, which acts only on its own request code.
        PermissionResultDispatcher.dispatchPermissionResult(requestCode, permissions, grantResults);
    }

    private void logDebug(String message) {
        if (Logger.debug) {
            Log.e("login", message);
        }

    }

    public void bindFacebookButton(int type, Fragment fragment, LoginButton loginButton) {
        this.loginButton = loginButton;
        this.loginButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_login_facebook_icon, 0, 0, 0);
        this.loginButton.registerCallback(this.callbackManager, new FacebookLoginCallback(this));

        loginButton.invalidate();

        loginButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.account_icon_facebook, 0, 0, 0);

        // Two read permissions are always requested, and a remote config flag that defaults to
        // false adds three more.
        ArrayList permissions = new ArrayList();
        permissions.add("user_actions.news");
        permissions.add("email");

        if (CloudConfigReader.getBoolean(2, "us_section_fb_login", "fb_login_permissions_extra_show", false)) {
            permissions.add("user_actions.video");
            permissions.add("user_birthday");
            permissions.add("user_friends");
        }

        if (permissions.size() > 0) {
            this.loginButton.setReadPermissions(permissions);
        }

        // The button starts login from this fragment, so the fragment's host has to pass the
        // result to onActivityResult.
        this.loginButton.setFragment(fragment);
    }

    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.showLoading(1, R.string.photostrim_tag_str_loading);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    public void loginWithAccount(LoginEvent event) {
        if (this.loadingDialog != null) {
            this.loadingDialog.hide();
        }

        // Success goes to LoginResultBroadcaster, which sends the authorize broadcast and finishes
        // a LoginActivity host.
        LoginService.login(this.activity, event, new LoginResultBroadcaster(this));
    }

}
