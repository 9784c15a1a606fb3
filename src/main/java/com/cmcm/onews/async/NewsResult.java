package com.cmcm.onews.async;

public class NewsResult extends LoadResult {

    public void appendResult(LoadResult r) {
        if (!(r == null || r.getNewsList() == null)) {
            getNewsList().addAll(r.getNewsList());
        }
    }

    /**
     * With replace set, everything merged so far is dropped and only these items remain. A null
     * result or list is ignored.
     */
    public void mergeResult(NewsRequest request, LoadResult r) {
        if (r != null && r.getNewsList() != null) {
            if (r.replace) {
                getNewsList().clear();
                getNewsList().addAll(r.getNewsList());
                return;
            }
            getNewsList().addAll(r.getNewsList());
        }
    }
}
