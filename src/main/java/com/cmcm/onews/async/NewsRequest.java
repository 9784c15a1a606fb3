/*
 * Holds the per-request state that NewsLoadTask reads and writes: refresh and TTL flags, load
 * state, paging numbers, and the source tag stamped just before each fetch. Both constructors set
 * the same defaults; the second also sets channel, category and forceRefresh.
 */
package com.cmcm.onews.async;

import com.cmcm.onews.async.base.ScenarioBase;
import com.cmcm.onews.model.ONewsScenario;

public abstract class NewsRequest extends ScenarioBase {
    public int priority;
    String sourceTag;
    /**
     * When true, the loader skips the TTL check on refresh.
     */
    protected boolean forceRefresh;
    /**
     * Makes the loader call updateResponse instead of saveResponse when persisting.
     */
    private boolean ttlFlag;
    /**
     * Starts as "1"; only markPreloaded changes it, to "2".
     */
    private String loadState;
    /**
     * This class has no setter for it, so it keeps its default of true.
     */
    private boolean autoLoad;
    /**
     * Package-private with no setter; when true, the loader serves or keeps the preloaded batch on
     * refresh.
     */
    boolean offlineOnly;
    int pageIndex;
    int pageSize;
    int startIndex;
    int limit;
    String extraParams;
    protected String channelId;
    protected String categoryId;

    public boolean isForceRefresh() {
        return this.forceRefresh;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    /**
     * Leaves channelId and categoryId null and forceRefresh false.
     */
    public NewsRequest(ONewsScenario r) {
        super(r);
        this.priority = 1;
        this.ttlFlag = false;
        this.loadState = "1";
        this.autoLoad = true;
        this.offlineOnly = false;
        this.pageIndex = 0;
        this.pageSize = 0;
        this.startIndex = 0;
        this.limit = 0;
        this.extraParams = "";
    }

    public NewsRequest(ONewsScenario r, String channelId, String categoryId, boolean forceRefresh) {
        super(r);
        this.priority = 1;
        this.ttlFlag = false;
        this.loadState = "1";
        this.autoLoad = true;
        this.offlineOnly = false;
        this.pageIndex = 0;
        this.pageSize = 0;
        this.startIndex = 0;
        this.limit = 0;
        this.extraParams = "";
        this.channelId = channelId;
        this.categoryId = categoryId;
        this.forceRefresh = forceRefresh;
    }

    public boolean isTtlFlag() {
        return this.ttlFlag;
    }

    public void setTtlFlag(boolean ttlFlag) {
        this.ttlFlag = ttlFlag;
    }

    public String getLoadState() {
        return this.loadState;
    }

    /**
     * One-way; nothing in this class resets the state to "1".
     */
    public void markPreloaded() {
        this.loadState = "2";
    }

    public boolean isAutoLoad() {
        return this.autoLoad;
    }

    public boolean isOfflineOnly() {
        return this.offlineOnly;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    /**
     * NewsLoadTask sets this to the current time in milliseconds just before each server fetch.
     */
    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public String getSourceTag() {
        return this.sourceTag;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }
}
