// Stand-in for the CM login SDK's response: no connection is made, so there is none and no error.
package com.cleanmaster.sdk.cmloginsdkjar;

import com.cleanmaster.sdk.cmloginsdkjar.model.CmRawObject;

import java.net.HttpURLConnection;

public class Response {
    private final CmRawObject body;

    Response(CmRawObject body) {
        this.body = body;
    }

    public HttpURLConnection getConnection() {
        return null;
    }

    public CmLoginSdkError getError() {
        return null;
    }

    public Object getGraphObjectAs(Class<?> type) {
        return type.isInstance(body) ? body : null;
    }
}
