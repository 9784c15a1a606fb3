/*
 * Adapts the SDK's generic Callback to the login-register callback. It converts the response's
 * graph object to a CmRawObject and passes both the object and the response on.
 */
package com.cmcm.login;

import com.cleanmaster.sdk.cmloginsdkjar.Request.Callback;
import com.cleanmaster.sdk.cmloginsdkjar.Request.CmProxyLoginRegisterCallback;
import com.cleanmaster.sdk.cmloginsdkjar.Response;
import com.cleanmaster.sdk.cmloginsdkjar.model.CmRawObject;

final class LoginRegisterResponseAdapter implements Callback {

    final CmProxyLoginRegisterCallback callback;

    LoginRegisterResponseAdapter(CmProxyLoginRegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(Response resp) {

        // With a null callback the response is dropped, and nothing is converted.
        if (callback != null) {
            CmRawObject object = (CmRawObject)resp.getGraphObjectAs(CmRawObject.class);
            callback.onCompleted(object, resp);
        }

    }

}
