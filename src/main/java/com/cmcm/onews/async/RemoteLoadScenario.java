/*
 * Parameters for a remote liveblog load in one of three actions: first (1), more (2) or update
 * (3). Callers set the query text and cache limit, then call loadFirst, loadMore or loadUpdate.
 * The load method builds a fresh RequestParams that copies those values, the scenario's hex code,
 * the SDK content type and getMode(). Only loadUpdate sets prependToList, so updated items go in
 * front. isUpdate and isRefresh both test for action 3, and toString dumps the built request for
 * logs.
 */
package com.cmcm.onews.async;

import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.request.RequestParams;

/**
 * 远程数据加载请求参数
 */
public class RemoteLoadScenario extends NewsRequest {
    /** 更新动作 */
    @Deprecated
    private String action;
    private boolean unusedFlag;
    /** 查询字符串 */
    private String queryText;
    /** 请求参数设置 */
    RequestParams request;
    boolean insertAhead;

    boolean useCached;
    int cacheStart;
    int cacheLimit;

    int queryStart;

    public RemoteLoadScenario(ONewsScenario s) {
        super(s);
        unusedFlag = false;
        queryText = "";
        queryStart = Integer.MIN_VALUE;
        request = null;
        insertAhead = true;
        useCached = false;
        cacheStart = Integer.MIN_VALUE;
        // -1 is sent as the request count when setCacheLimit is not called before a load method.
        cacheLimit = -1;
    }

    public String getQueryText() {
        return queryText;
    }

    public RemoteLoadScenario setQueryText(String s) {
        queryText = s;
        return this;
    }

    public RemoteLoadScenario setQueryStart(int i) {
        queryStart = i;
        return this;
    }

    /**
     * 请求更新
     *
     * @return 当前对象
     */
    public RemoteLoadScenario loadUpdate() {
        // Values are copied into the request here, so setQueryText and setCacheLimit must be
        // called first; later changes do not reach this request.
        setAction("3");
        request = RequestParams.forLiveblog();
        markPreloaded();
        request.setAct("3");
        request.setScenario(scenario.getHexCode());
        request.setCtype(NewsSdk.INSTAMCE.getCType());
        
        // Marks the result for insertion ahead of the current list.
        this.prependToList = true;
        this.request.setContentId(this.queryText);
        this.request.setMode(getMode());
        this.request.setCount(this.cacheLimit);
        
        return this;
    }

    /**
     * 请求更多
     *
     * @return 当前对象
     */
    public RemoteLoadScenario loadMore() {
        // Same build as loadUpdate but with act 2, and prependToList is left as it was.
        setAction("2");
        request = RequestParams.forLiveblog();
        markPreloaded();
        request.setAct("2");
        request.setScenario(scenario.getHexCode());
        request.setCtype(NewsSdk.INSTAMCE.getCType());
        
        request.setContentId(queryText);
        request.setMode(getMode());
        request.setCount(cacheLimit);
        return this;
    }

    /**
     * 请求首次数据
     *
     * @return 当前对象
     */
    public RemoteLoadScenario loadFirst() {
        // Same build with act 1; prependToList is left unchanged.
        setAction("1");
        request = RequestParams.forLiveblog();
        markPreloaded();
        
        request.setAct("1");
        request.setScenario(scenario.getHexCode());
        request.setCtype(NewsSdk.INSTAMCE.getCType());
        request.setContentId(queryText);
        request.setMode(getMode());
        request.setCount(cacheLimit);
        return this;
    }

    public boolean isUpdate() {
        return "3".equals(action);
    }

    /** A refresh (loadUpdate) goes to the server; other loads try the cache first. */
    public boolean isRefresh() {
        return isUpdate();
    }

    public RemoteLoadScenario setUseCached(boolean useCached) {
        this.useCached = useCached;
        return this;
    }

    public void setAction(String s) {
        action = s;
    }

    public RemoteLoadScenario setCacheLimit(int i) {
        cacheLimit = i;
        return this;
    }

    /**
     * Needs a request built by one of the load methods first; before that the request is null and
     * this throws NullPointerException. The key becomes the last update time.
     */
    public void setRequestKey(String key) {
    	request.setLastUpdateTime(key);
    }

    /**
     * Same precondition as setRequestKey; the value becomes the earliest time.
     */
    public void setRequestValue(String value) {
    	request.setEarliestTime(value);
    }

    private String actionLabel() {
        // Unknown or unset action codes, including null, are labelled 未知.
        return "3".equals(action) ? "(更新)" : "1".equals(action) ? "(首次)" : "2".equals(action) ? "(更多)" : "未知";
    }

    @Override
    public void markPreloaded() {
        super.markPreloaded();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[LOAD_REMOTE]").append(scenario).append("\n");
        builder.append("    * URL         : ").append("\n");
        builder.append(Logger.formatLines(null, request != null ? request.getBaseUrl() : "", "&", 2)).append("\n");
        builder.append("    * ACTION      : ").append(action).append(actionLabel()).append("\n");
        builder.append("    * MODE        : ").append(getMode()).append("\n");
        builder.append("    * INSERT_AHEAD: ").append(prependToList ? "前插" : "后插").append("\n");
        // The cache start and limit are printed only when useCached is on.
        if (useCached) {
            builder.append("    * USE_CACHED  : ").append(useCached).append("\n");
            builder.append("        * START   : ").append(cacheStart).append("\n");
            builder.append("        * LIMIT   : ").append(cacheLimit).append("\n");
        }
        return builder.toString();
    }
    
    public RequestParams getRequest() {
        return request;
    }
    
}
