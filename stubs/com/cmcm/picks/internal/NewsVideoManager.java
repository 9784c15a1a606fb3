// Stand-in for the Picks ad SDK's request loader: there is no ad server, so every load ends in a no-fill (113), off the caller's thread.
package com.cmcm.picks.internal;

import com.cmcm.utils.BackgroundExecutor;

public class NewsVideoManager {
    public static final int ERROR_NO_FILL = 113;
    private LoadListener listener;

    public NewsVideoManager(String adUnitId) {
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    public void setRequestMode(int requestMode) {
    }

    public void setAdCount(int adCount) {
    }

    public void load() {
        final LoadListener l = listener;
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                if (l != null) {
                    l.onLoadFailed(new LoadResult(ERROR_NO_FILL));
                }
            }
        });
    }
}
