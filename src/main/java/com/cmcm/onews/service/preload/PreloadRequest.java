package com.cmcm.onews.service.preload;

import com.cmcm.onews.async.DataResult;
import com.cmcm.onews.async.NewsLoadTask;
import com.cmcm.onews.async.RefreshRequest;
import com.cmcm.onews.model.ONewsScenario;

import java.util.List;

/**
 * The preload's fetch: a refresh of the channel straight from the server, with the detail fields,
 * saved to the news store.
 */
public class PreloadRequest {
    /** The fetched items, or null when nothing came (no network, a failed request). */
    public static List fetchItems(ONewsScenario scenario) {
        RefreshRequest request = new RefreshRequest(scenario);
        request.build();
        request.setFromPreload(true);
        DataResult result = NewsLoadTask.fetchNewsDirect(request);
        return result.getResponse() != null ? result.getResponse().getItems() : null;
    }
}
