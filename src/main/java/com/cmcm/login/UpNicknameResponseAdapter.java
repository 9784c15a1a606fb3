/*
 * Bridges the SDK's generic Callback to the nickname-update callback. It converts the response's
 * graph object to a CmRawObject and passes it on with the response.
 */
package com.cmcm.login;

import com.cleanmaster.sdk.cmloginsdkjar.Request.Callback;
import com.cleanmaster.sdk.cmloginsdkjar.Request.CmProxyUpNicknameCallback;
import com.cleanmaster.sdk.cmloginsdkjar.Response;
import com.cleanmaster.sdk.cmloginsdkjar.model.CmRawObject;

final class UpNicknameResponseAdapter implements Callback {

    final CmProxyUpNicknameCallback callback;

    UpNicknameResponseAdapter(CmProxyUpNicknameCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(Response resp) {

        // With a null callback the response is dropped, and no conversion is done.
        if (callback != null) {
            CmRawObject object = (CmRawObject)resp.getGraphObjectAs(CmRawObject.class);
            callback.onCompleted(object, resp);
        }

    }
}
