/*
 * Request parameters for reading a cached list: a count, where -1 means all items, and a start
 * position, both printed by toString along with the scenario.
 */
package com.cmcm.onews.async;

import com.cmcm.onews.model.ONewsScenario;

/**
 * 缓存列表查询请求参数
 */
public class CacheQueryRequest extends NewsRequest {
    /** 获取条目数, -1为获取全部 */
    int count;
    /** 开始位置 */
    int startPos;

    public CacheQueryRequest(ONewsScenario s) {
        super(s);
        count = -1;
        // Integer.MIN_VALUE stays in place unless package code assigns startPos, since this class
        // has no setter for it.
        startPos = Integer.MIN_VALUE;
    }

    /**
     * 获取获取条目数
     *
     * @return 获取条目数, -1为获取全部
     */
    public int getCount() {
        return count;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public CacheQueryRequest setCount(int i) {
        count = i;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("[查询参数|缓存] %s\n", new Object[]{
            getScenarioInfo()
        }));
        builder.append("    * 开始位置: " + startPos).append("\n");
        builder.append("    * 获取数量: " + (count != -1 ? Integer.valueOf(count) : "全部")).append("\n");
        return builder.toString();
    }
}
