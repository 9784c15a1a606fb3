// Stand-in for the CM login SDK's request: the CM account server can't be reached, so each request is answered here, accepted with the fields it sent.
package com.cleanmaster.sdk.cmloginsdkjar;

import com.cleanmaster.sdk.cmloginsdkjar.model.CmRawObject;

import java.util.Map;

public class Request {
    private final Map<String, String> params;
    private final Callback callback;

    public Request(String operation, Map<String, String> params, Callback callback) {
        this.params = params;
        this.callback = callback;
    }

    /** Answers at once; an exception thrown by the callback reaches the caller. */
    public Response executeAndWait() {
        Response response = new Response(new CmRawObject(params));
        if (callback != null) {
            callback.onCompleted(response);
        }
        return response;
    }

    public interface Callback {
        void onCompleted(Response response);
    }

    public interface CmProxyLoginRegisterCallback {
        void onCompleted(CmRawObject user, Response response);
    }

    public interface CmProxyUpNicknameCallback {
        void onCompleted(CmRawObject user, Response response);
    }
}
