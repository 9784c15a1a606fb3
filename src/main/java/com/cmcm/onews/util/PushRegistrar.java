/*
 * Singleton obtained through InstanceHolder. Each registerPush call adds another
 * PushMessageListener to PushClient.
 */
package com.cmcm.onews.util;

import com.cmcm.onews.util.push.PushClient;

public class PushRegistrar {
    PushRegistrar() {
    }

    public static PushRegistrar getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 注册一个push消息监听
     */
    public void registerPush() {
        PushClient.getInstance().addListener(new PushMessageListener(this));
    }
}
