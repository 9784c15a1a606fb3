package com.cmcm.login;

import com.cmcm.onews.event.EventBusHolder;

/**
 * Signs the user in and out, and tells the screens on the bus.
 */
public class LoginService {
    /** Forgets the signed-in user; the screens showing the account refresh on the LogoutEvent. */
    public static void logout() {
        LoginManager.getInstance().setUserInfo(null);
        EventBusHolder.getBus().post(new LogoutEvent());
    }
}
