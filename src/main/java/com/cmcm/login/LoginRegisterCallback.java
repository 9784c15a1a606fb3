/*
 * Checks a login-register response for transport and server errors. On success it stores the
 * returned object in slot 0 of an array owned by the caller, who reads it once the request
 * completes. On failure it throws CmLoginSdkException to the caller instead of writing the slot.
 */
package com.cmcm.login;

import com.cleanmaster.sdk.cmloginsdkjar.CmLoginSdkException;
import com.cleanmaster.sdk.cmloginsdkjar.Request.CmProxyLoginRegisterCallback;
import com.cleanmaster.sdk.cmloginsdkjar.Response;
import com.cleanmaster.sdk.cmloginsdkjar.model.CmRawObject;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

class LoginRegisterCallback implements CmProxyLoginRegisterCallback {

    final LoginService service;
    final CmRawObject[] response;

    LoginRegisterCallback(LoginService service, CmRawObject[] response) {
        this.service = service;
        this.response = response;
    }

    @Override
    public void onCompleted(CmRawObject response, Response resp) {

        // Stays 200 when the response has no connection, so only the error check below can reject
        // such a response.
        int code = 200;
        if (resp.getConnection() != null) {
            // Preset so that a failure leaves a failure code. A timeout maps to 4040, an unknown
            // host to 4041 and any other I/O error to 4039.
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
        // Every mapped failure code is above 400, as is an HTTP status such as 404. The thrown
        // exception carries that code.
        if (code > 400) {
            CmLoginSdkException e = new CmLoginSdkException();
            e.setExceptionRet(code);
            throw e;
        }
        if (resp.getError() != null) {
            CmLoginSdkException exception = resp.getError().getException();
            if (exception != null) {
                throw exception;
            }
        }
        // Reached only when both checks pass, so slot 0 keeps its old value after any failure.
        this.response[0] = response;
    }

}
