// Stand-in for the Picks ad SDK's load callback.
package com.cmcm.picks.internal;

public interface LoadListener {
    void onLoadSuccess(LoadResult response);

    void onLoadFailed(LoadResult response);
}
