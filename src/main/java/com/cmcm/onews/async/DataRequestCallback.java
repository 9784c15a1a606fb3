/*
 * A load task that splits its requests. Each ResultHolder gets one detail fetch per content id,
 * run in turn and merged into the result as it finishes. All other requests go together to the
 * parent's processing, and that result is merged afterwards. The DataResults are collected in
 * onRequestDone and replayed in onPostExecute before the merged result, so the list is shared
 * between both phases and every access is synchronized.
 */
package com.cmcm.onews.async;

import com.cmcm.onews.model.ONewsResponse;
import com.cmcm.onews.request.NewsRequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A NewsLoadTask that also loads the detail of each content id of a ResultHolder, and reports on
 * the main thread: onStart before the load, onDataResult for each server result, then
 * onNewsResult with the merged items.
 */
public class DataRequestCallback extends NewsLoadTask {
    private final List<DataResult> dataResults = new ArrayList<DataResult>();

    public final BackgroundTask execute(ResultHolder... holders) {
        // The cast makes each holder a separate task parameter.
        return super.execute((Object[]) holders);
    }

    @Override
    protected NewsResult processRequests(NewsRequest... requests) {
        NewsResult result = new NewsResult();
        List<NewsRequest> others = new ArrayList<NewsRequest>();
        for (NewsRequest r : requests) {
            if (r instanceof ResultHolder) {
                for (String id : ((ResultHolder) r).getItems()) {
                    DataResult data = loadDetail((ResultHolder) r, id);
                    // Merged in id order, so details appear in the order getItems returns the ids.
                    result.mergeResult(r, data);
                    onRequestDone(r, data);
                }
            } else {
                others.add(r);
            }
        }
        // Skipped when every request was a holder; otherwise the rest run as one batch.
        if (!others.isEmpty()) {
            // The batch has no single request, so it is merged with null.
            result.mergeResult(null, super.processRequests(others.toArray(new NewsRequest[others.size()])));
        }
        return result;
    }

    /** The article contentId as the detail path returns it. */
    static DataResult loadDetail(ResultHolder holder, String contentId) {
        // The response must not be null, since its header is read below.
        ONewsResponse response = NewsRequestManager.getInstance().fetchNewsDetailDefault(contentId, holder.getScenario());
        DataResult data = new DataResult();
        data.setScenario(holder.getScenario());
        data.setResponse(response);
        data.setHeader(response.getHeader());
        return data;
    }

    @Override
    protected void onRequestDone(NewsRequest r, LoadResult load) {
        // Only DataResults are kept for replay; other load results are ignored.
        if (load instanceof DataResult) {
            synchronized (dataResults) {
                dataResults.add((DataResult) load);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        onStart();
    }

    @Override
    protected void onPostExecute(Object result) {
        synchronized (dataResults) {
            // Replayed in the order the detail fetches finished.
            for (DataResult data : dataResults) {
                onDataResult(data);
            }
        }
        onNewsResult((NewsResult) result);
    }

    /**
     * Empty hooks for subclasses.
     */
    protected void onStart() {
    }

    protected void onDataResult(DataResult result) {
    }

    protected void onNewsResult(NewsResult result) {
    }
}
