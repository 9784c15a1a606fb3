package com.cmcm.onews.storage;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.onews.AppContext;
import com.cmcm.onews.async.NewsRequest;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsResponse;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ResponseHeader;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The news cache: the items and the last response header of each scenario, kept by
 * ONewsProvider. Items are read in the order they were saved (their seq).
 */
public class ConfigStorage {
    private static final ConfigStorage INSTANCE = new ConfigStorage();

    public static ConfigStorage getInstance() {
        return INSTANCE;
    }

    private ContentResolver resolver() {
        Context context = ONewsProvider.appContext != null ? ONewsProvider.appContext : AppContext.getContext();
        return context.getContentResolver();
    }

    private List<NewsItem> query(ONewsScenario scenario, String selection, String[] args, String order, int limit) {
        Uri uri = scenario.scenarioUri();
        if (limit >= 0) {
            uri = uri.buildUpon().appendQueryParameter("limit", String.valueOf(limit)).build();
        }
        List<NewsItem> items = new ArrayList<NewsItem>();
        Cursor c = resolver().query(uri, null, selection, args, order);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    ContentValues v = new ContentValues();
                    DatabaseUtils.cursorRowToContentValues(c, v);
                    items.add(NewsItem.fromContentValues(v));
                }
            } finally {
                c.close();
            }
        }
        return items;
    }

    /** Up to count items (-1: all) saved after the item with seq start, oldest first. */
    public List<NewsItem> queryNews(ONewsScenario scenario, int start, int count) {
        return query(scenario, "seq > ?", new String[]{String.valueOf(start)}, "seq ASC", count);
    }

    /** The pinned items whose pin has not expired. */
    public List<NewsItem> queryExtraNews(ONewsScenario scenario) {
        return query(scenario, "top = 1 AND topexpire > CAST(? AS INTEGER)", new String[]{String.valueOf(System.currentTimeMillis() / 1000L)}, "seq ASC", -1);
    }

    /** The last count items saved, oldest first. */
    public List<NewsItem> queryItems(ONewsScenario scenario, int count) {
        List<NewsItem> items = query(scenario, null, null, "seq DESC", count);
        Collections.reverse(items);
        return items;
    }

    /** The saved items whose article body is stored, so they can be read offline. */
    public List<NewsItem> queryOfflineItems(ONewsScenario scenario) {
        return query(scenario, "body IS NOT NULL AND body != ''", null, "seq ASC", -1);
    }

    /** The items saved under a key (saveResponse(response, key)). */
    public List<NewsItem> queryByKey(ONewsScenario scenario, String key) {
        return query(scenario, "querytext = ?", new String[]{key}, "seq ASC", -1);
    }

    /** Up to count items whose key starts with prefix, saved after seq start. */
    public List<NewsItem> queryNewsByKey(ONewsScenario scenario, String prefix, int start, int count) {
        return query(scenario, "querytext LIKE ? AND seq > ?", new String[]{prefix + "%", String.valueOf(start)}, "seq ASC", count);
    }

    /** The last response header stored for the scenario; an empty, expired one when none is stored (reports read its upack). */
    public ResponseHeader forScenario(ONewsScenario scenario) {
        Cursor c = resolver().query(ONewsProvider.headerUri(scenario.getHexCode()), null, null, null, null);
        ResponseHeader header = new ResponseHeader();
        header.setScenario(scenario);
        if (c == null) {
            return header;
        }
        try {
            if (!c.moveToFirst()) {
                return header;
            }
            ContentValues v = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(c, v);
            header = ResponseHeader.fromContentValues(v);
            header.setScenario(scenario);
            return header;
        } finally {
            c.close();
        }
    }

    /** Marks the items that show this image as having it cached. */
    public void markImageCached(ONewsScenario scenario, String url) {
        ContentValues v = new ContentValues();
        v.put("imagestate", 1);
        for (NewsItem item : queryNews(scenario, Integer.MIN_VALUE, -1)) {
            if (item.getImages().contains(url)) {
                resolver().update(scenario.scenarioUri(), v, "contentid = ?", new String[]{item.getContentId()});
            }
        }
    }

    public void removeNews(ONewsScenario scenario, String contentId) {
        resolver().delete(scenario.scenarioUri(), "contentid = ?", new String[]{contentId});
    }

    /** Adds one item at the end of the scenario's list, replacing a stored copy. */
    public void saveNews(NewsItem item, ONewsScenario scenario) {
        removeNews(scenario, item.getContentId());
        resolver().insert(scenario.scenarioUri(), item.toContentValues());
    }

    /** Marks the item read. */
    public void updateNewsStatus(ONewsScenario scenario, String contentId) {
        ContentValues v = new ContentValues();
        v.put("read", 1);
        resolver().update(scenario.scenarioUri(), v, "contentid = ?", new String[]{contentId});
    }

    /**
     * A channel load or a live-blog page (whose items carry the blog's key already): the header,
     * and the items tagged with the request's batch.
     */
    public void saveResponse(ONewsResponse response, NewsRequest request) {
        save(response, request.getScenario(), request.getSourceTag(), null, false);
    }

    public void updateResponse(ONewsResponse response, NewsRequest request) {
        save(response, request.getScenario(), request.getSourceTag(), null, true);
    }

    /** Items loaded by key (queryByKey). */
    public void saveResponse(ONewsResponse response, String key) {
        save(response, response.getScenario(), String.valueOf(System.currentTimeMillis()), key, false);
    }

    public void updateResponse(ONewsResponse response, String key) {
        save(response, response.getScenario(), String.valueOf(System.currentTimeMillis()), key, true);
    }

    /**
     * Stores a successful response: its header replaces the stored one; with replace set the
     * scenario's items are dropped first. Saving moves an item already stored to the end;
     * updating changes it in place.
     */
    private void save(ONewsResponse response, ONewsScenario scenario, String batchTag, String key, boolean update) {
        ResponseHeader header = response.getHeader();
        if (scenario == null || !header.isSuccess()) {
            return;
        }
        Uri uri = scenario.scenarioUri();
        if (header.isReplace()) {
            resolver().delete(uri, null, null);
        }
        for (NewsItem item : response.getItems()) {
            item.setBatchTag(batchTag == null ? "" : batchTag);
            if (key != null) {
                item.setQueryText(key);
            }
            ContentValues v = item.toContentValues();
            if (update) {
                ContentValues changed = new ContentValues(v);
                changed.remove("read");
                changed.remove("imagestate");
                if (resolver().update(uri, changed, "contentid = ?", new String[]{item.getContentId()}) > 0) {
                    continue;
                }
            }
            resolver().delete(uri, "contentid = ?", new String[]{item.getContentId()});
            // The item carries its new seq, so a list can page on from it (the next page starts after it).
            item.setSeq((int) ContentUris.parseId(resolver().insert(uri, v)));
        }
        resolver().insert(ONewsProvider.headerUri(scenario.getHexCode()), header.toContentValues());
    }

    /** The bytes that the scenario's cached items take, summed over their stored values. */
    public long getCacheSize(ONewsScenario scenario) {
        long size = 0;
        Cursor c = resolver().query(scenario.scenarioUri(), null, null, null, null);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    for (int i = 0; i < c.getColumnCount(); i++) {
                        if (c.getType(i) == Cursor.FIELD_TYPE_BLOB) {
                            size += c.getBlob(i).length;
                        } else if (!c.isNull(i)) {
                            size += c.getString(i).getBytes(StandardCharsets.UTF_8).length;
                        }
                    }
                }
            } finally {
                c.close();
            }
        }
        return size;
    }

    /** Of the scenario's first count cached items, those that do not read offline yet (no body). */
    public List<NewsItem> queryOffline(int count, ONewsScenario scenario) {
        List<NewsItem> items = new ArrayList<NewsItem>();
        for (NewsItem item : queryNews(scenario, Integer.MIN_VALUE, count)) {
            if (!item.isReady()) {
                items.add(item);
            }
        }
        return items;
    }

    /** How many of the scenario's first count items an offline download would fetch. */
    public int countOffline(int count, ONewsScenario scenario) {
        return queryOffline(count, scenario).size();
    }

    /** Keeps the bodies of downloaded articles with the items already cached, in place. */
    public void saveOffline(ONewsResponse response) {
        ONewsScenario scenario = response.getScenario();
        if (scenario == null || !response.getHeader().isSuccess()) {
            return;
        }
        for (NewsItem item : response.getItems()) {
            if (!TextUtils.isEmpty(item.getBody())) {
                ContentValues v = new ContentValues();
                v.put("body", item.getBody());
                resolver().update(scenario.scenarioUri(), v, "contentid = ?", new String[]{item.getContentId()});
            }
        }
    }

    /** Drops every cached item and header (the language changed). */
    public void refresh() {
        Uri.Builder news = new Uri.Builder().scheme("content").authority(ONewsProvider.AUTHORITY);
        resolver().delete(news.path("news/scenario").build(), null, null);
        resolver().delete(news.path("news/header").build(), null, null);
    }
}
