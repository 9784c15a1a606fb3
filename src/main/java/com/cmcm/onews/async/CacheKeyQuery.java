/*
 * Request parameters for looking up a cached list by key: the key is a plain settable string and
 * the scenario comes from NewsRequest.
 */
package com.cmcm.onews.async;

import com.cmcm.onews.model.ONewsScenario;

/**
 * 缓存列表的键值查询请求参数
 */
public class CacheKeyQuery extends NewsRequest {
    /** 缓存的键值 */
    private String cacheKeyValue;

    public CacheKeyQuery(ONewsScenario s) {
        super(s);
    }

    @Override
    public String toString() {
        // The label carries only the scenario info; the cache key value is not printed.
        String s = "";
        s = (new StringBuilder()).append(s).append(String.format("[查询参数|缓存] %s\n", new Object[]{
            getScenarioInfo()
        })).toString();
        return s;
    }

    /**
     * 获取缓存的键值
     *
     * @return 缓存的键值
     */
    public String getCacheKeyValue() {
        return cacheKeyValue;
    }

    /**
     * 设置缓存键值
     *
     * @param s 缓存键值
     */
    public void setCacheKeyValue(String s) {
        cacheKeyValue = s;
    }
}
