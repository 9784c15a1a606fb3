/*
 * Checks a nickname-update response for transport and server errors. On success it stores the
 * returned object in slot 0 of the caller's array; on failure it throws CmLoginSdkException and
 * leaves the slot untouched.
 */
package com.cmcm.login;

import com.cleanmaster.sdk.cmloginsdkjar.CmLoginSdkException;
import com.cleanmaster.sdk.cmloginsdkjar.Request.CmProxyUpNicknameCallback;
import com.cleanmaster.sdk.cmloginsdkjar.Response;
import com.cleanmaster.sdk.cmloginsdkjar.model.CmRawObject;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

class UpNicknameCallback implements CmProxyUpNicknameCallback {

    final LoginService service;
    final CmRawObject[] response;

    UpNicknameCallback(LoginService service, CmRawObject[] response) {
        this.service = service;
        this.response = response;
    }

    @Override
    public void onCompleted(CmRawObject response, Response resp) {

        // A response without a connection keeps 200, so only the SDK error check below can reject
        // it.
        int code = 200;
        if (resp.getConnection() != null) {
            // Preset as the failure fallback. A timeout maps to 4040, an unknown host to 4041 and
            // other I/O errors to 4039.
            code = 4040;
            try {
                code = resp.getConnection().getResponseCode();
            } catch (SocketTimeoutException e) {
                code = 4040;
            } catch (UnknownHostException e) {
                code = 4041;
            } catch (IOException e) {
                code = 4039;
            }
        }
        // Each mapped code exceeds 400, as do HTTP errors such as 500; setExceptionRet puts the
        // code in the thrown exception.
        if (code > 400) {
            CmLoginSdkException e = new CmLoginSdkException();
            e.setExceptionRet(code);
            throw e;
        }
        // Throws the SDK's own exception when the response reports one; an error without an
        // exception falls through to success.
        if (resp.getError() != null) {
            CmLoginSdkException exception = resp.getError().getException();
            if (exception != null) {
                throw exception;
            }
        }
        // Only reached after both checks pass; the caller reads this slot once the request
        // completes.
        this.response[0] = response;
    }

}
