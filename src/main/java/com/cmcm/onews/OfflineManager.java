package com.cmcm.onews;

/**
 * Whether an offline download is running; LocalService sets it for the whole download.
 */
public class OfflineManager {
    private volatile boolean loading;

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isOfflining() {
        return loading;
    }
}
