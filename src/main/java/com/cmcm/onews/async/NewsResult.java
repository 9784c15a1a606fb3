/*
 * Accumulates the news items of a whole batch and records the state of the most recent DataResult
 * merged into it.
 */
package com.cmcm.onews.async;

public class NewsResult extends LoadResult {
    /** The state of the last DataResult merged (DataResult.OK while none). */
    private int state = DataResult.OK;

    public int getState() {
        return state;
    }

    /**
     * Adds items without regard to replace or state.
     */
    public void appendResult(LoadResult r) {
        if (!(r == null || r.getNewsList() == null)) {
            getNewsList().addAll(r.getNewsList());
        }
    }

    /**
     * A replace result drops everything gathered so far. For example, [a, b] merged with a replace
     * result [c] becomes [c]. Only DataResults change state.
     */
    public void mergeResult(NewsRequest request, LoadResult r) {
        if (r instanceof DataResult) {
            state = ((DataResult) r).getState();
        }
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
