/*
 * Reacts to Facebook profile changes. It copies the new profile's id, name and 35dp avatar URL
 * into LoginManager, then logs in to the service with the current access token and the helper's
 * login type.
 */
package com.cmcm.login;

import com.cmcm.onews.util.DimenUtil;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.ProfileTracker;

class FacebookProfileTracker extends ProfileTracker {

    final FacebookLoginHelper helper;

    FacebookProfileTracker(FacebookLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    protected void onCurrentProfileChanged(Profile oldProfile, Profile profile) {
        // A null new profile triggers nothing.
        if (profile != null) {
            String token = "";
            // With no current access token, the token stays null and LoginService.login receives
            // that null.
            if (AccessToken.getCurrentAccessToken() != null) {
                token = AccessToken.getCurrentAccessToken().getToken();
            } else {
                token = null;
            }

            LoginManager.getInstance().setUserId(profile.getId());
            LoginManager.getInstance().setNickName(profile.getName());
            LoginManager.getInstance().setAvatarUrl(profile.getProfilePictureUri(
                    DimenUtil.dpToPx(35), DimenUtil.dpToPx(35)).toString());

            // The type comes from the helper, so a LoginActivity host passes its own type and any
            // other host passes 1.
            LoginService.login(helper.activity, token, null, helper.getLoginType());
        }

    }
}
