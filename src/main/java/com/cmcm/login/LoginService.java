package com.cmcm.login;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Base64;

import com.cleanmaster.sdk.cmloginsdkjar.CmLoginSdkException;
import com.cleanmaster.sdk.cmloginsdkjar.Request;
import com.cleanmaster.sdk.cmloginsdkjar.Response;
import com.cleanmaster.sdk.cmloginsdkjar.model.CmRawObject;
import com.cmcm.onews.event.EventBusHolder;
import com.cmcm.onews.util.BackgroundThread;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Signs the user in and out of the app's account server through the CM login SDK, off the main
 * thread, and tells the screens on the bus.
 */
public class LoginService {

    /**
     * Signs in with a sign-in service's token (type: where the sign-in screen was opened from).
     * The screens hear AccountChangedEvent at once and LoginEvent when the account server took it.
     */
    public static void login(Activity activity, final String token, final String secret, final int type) {
        EventBusHolder.getBus().post(new AccountChangedEvent());
        BackgroundThread.post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                params.put("secret", secret);
                params.put("type", String.valueOf(type));
                CmRawObject[] answer = new CmRawObject[1];
                try {
                    new Request("login_register", params,
                            new LoginRegisterResponseAdapter(new LoginRegisterCallback(new LoginService(), answer)))
                            .executeAndWait();
                } catch (CmLoginSdkException e) {
                    LoginManager.getInstance().log("login failed: " + e);
                }
                if (answer[0] != null && answer[0].getString("token") != null) {
                    LoginManager.getInstance().setAccessToken(answer[0].getString("token"));
                    EventBusHolder.getBus().post(new LoginEvent());
                }
            }
        });
    }

    /** Completes a sign-in that the account server took: the listener gets the signed-in user. */
    public static void login(Activity activity, LoginEvent event, LoginSuccessListener listener) {
        UserInfo user = LoginManager.getInstance().getUserInfo();
        if (user != null && listener != null) {
            listener.onLoginSuccess(user.getAvatarUrl(), user.getNickName());
        }
    }

    /** Sends the new nickname and description; they are kept once the account server took them. */
    public static void updateUserInfo(Activity activity, final String nickName, final String description) {
        BackgroundThread.post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("nickname", nickName);
                params.put("description", description);
                CmRawObject[] answer = new CmRawObject[1];
                try {
                    new Request("update_nickname", params,
                            new UpNicknameResponseAdapter(new UpNicknameCallback(new LoginService(), answer)))
                            .executeAndWait();
                } catch (CmLoginSdkException e) {
                    LoginManager.getInstance().log("nickname update failed: " + e);
                }
                if (answer[0] != null) {
                    LoginManager.getInstance().setNickName(answer[0].getString("nickname"));
                    LoginManager.getInstance().setDescription(answer[0].getString("description"));
                }
            }
        });
    }

    /** Uploads the new avatar as a PNG; AvatarUpdateEvent tells whether the account server took it. */
    public static void uploadAvatar(Activity activity, Bitmap avatar) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        avatar.compress(Bitmap.CompressFormat.PNG, 100, png);
        final Map<String, String> params = new HashMap<>();
        params.put("avatar", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        BackgroundThread.post(new Runnable() {
            @Override
            public void run() {
                boolean success;
                try {
                    Response response = new Request("upload_avatar", params, null).executeAndWait();
                    success = response.getError() == null;
                } catch (CmLoginSdkException e) {
                    success = false;
                }
                EventBusHolder.getBus().post(new AvatarUpdateEvent(success));
            }
        });
    }

    /** Forgets the signed-in user; the screens showing the account refresh on the LogoutEvent. */
    public static void logout() {
        LoginManager.getInstance().clear();
        EventBusHolder.getBus().post(new LogoutEvent());
    }
}
