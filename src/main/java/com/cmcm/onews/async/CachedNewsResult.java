package com.cmcm.onews.async;

import com.cmcm.onews.model.NewsItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Items read from the local database: the pinned (top) items first, then the page.
 */
public class CachedNewsResult extends LoadResult {
    private boolean expired;

    /** The extra items, then those of items that are not among them; either list may be null. */
    public static CachedNewsResult create(List<NewsItem> items, List<NewsItem> extra) {
        CachedNewsResult result = new CachedNewsResult();
        List<NewsItem> list = new ArrayList<NewsItem>();
        Set<String> ids = new HashSet<String>();
        if (extra != null) {
            for (NewsItem item : extra) {
                ids.add(item.getContentId());
                list.add(item);
            }
        }
        if (items != null) {
            for (NewsItem item : items) {
                if (!ids.contains(item.getContentId())) {
                    list.add(item);
                }
            }
        }
        result.setNewsList(list);
        return result;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    /** The stored header's time to live has passed: the list should be refreshed. */
    public boolean isExpired() {
        return expired;
    }
}
