// Stand-in for the CM login SDK's error of a response.
package com.cleanmaster.sdk.cmloginsdkjar;

public class CmLoginSdkError {
    private final CmLoginSdkException exception;

    public CmLoginSdkError(CmLoginSdkException exception) {
        this.exception = exception;
    }

    public CmLoginSdkException getException() {
        return exception;
    }
}
