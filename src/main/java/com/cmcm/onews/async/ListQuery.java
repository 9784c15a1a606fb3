package com.cmcm.onews.async;

import com.cmcm.onews.model.ONewsScenario;

/**
 * 列表查询请求参数
 */
public class ListQuery extends NewsRequest {
    /** 前缀 */
    private String prefix;
    /** 获取条目数 */
    int count;
    /** 开始位置 */
    int startPos;

    /**
     * Defaults are an empty prefix, count -1 and a start position of Integer.MIN_VALUE. The with*
     * setters return this so they can be chained.
     */
    public ListQuery(ONewsScenario s) {
        super(s);
        prefix = "";
        count = -1;
        startPos = Integer.MIN_VALUE;
    }

    /**
     * 获取前缀
     *
     * @return 前缀
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * 设置前缀
     *
     * @param s 前缀字符串
     * @return 当前对象
     */
    public ListQuery withPrefix(String s) {
        prefix = s;
        return this;
    }

    /**
     * 设置获取数量
     *
     * @param i 最多返回的条目数
     * @return 当前对象
     */
    public ListQuery withCount(int i) {
        count = i;
        return this;
    }
}
