// Stand-in for the CM login SDK's failure: an unchecked exception with the server's or the HTTP code.
package com.cleanmaster.sdk.cmloginsdkjar;

public class CmLoginSdkException extends RuntimeException {
    private int exceptionRet;

    public void setExceptionRet(int ret) {
        exceptionRet = ret;
    }
}
