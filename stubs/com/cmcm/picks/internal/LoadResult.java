// Stand-in for the Picks ad SDK's load result: the ads of a response, or the error code of a failed load.
package com.cmcm.picks.internal;

import java.util.ArrayList;
import java.util.List;

public class LoadResult {
    private final List ads = new ArrayList();
    private final int errorCode;

    public LoadResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public List getAds() {
        return ads;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
