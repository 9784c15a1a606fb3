/*
 * Callback that receives the avatar URL and nickname after a login succeeds.
 */
package com.cmcm.login;

public interface LoginSuccessListener {

    void onLoginSuccess(String avatarUrl, String nickName);

}
