/*
 * Result record for a news query: the content ids of loaded items, a refresh flag, a free integer
 * flag and a load state. The state starts at 0, which reads as neither loaded nor error.
 * setStateLoaded and setStateError switch it to 2 or 3.
 */
package com.cmcm.onews.async;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.NewsItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 查询参数
 */
public class ResultHolder extends NewsRequest {

    private List<String> items = new ArrayList<String>();
    private boolean refresh = false;
    private int state = 0;
    private int flag;

    public ResultHolder(ONewsScenario s) {
        super(s);
    }

    /**
     * Returns the live list, so changes callers make show up here.
     */
    public List<String> getItems() {
        return items;
    }

    public void setRefresh(boolean b) {
    	refresh = b;
    }
    
    public boolean isRefresh() {
    	return refresh;
    }
    
    public ResultHolder setStateLoaded() {
        state = 2;
        return this;
    }

    public ResultHolder setStateError() {
        state = 3;
        return this;
    }

    public boolean isStateLoaded() {
        return state == 2;
    }

    public boolean isStateError() {
        return state == 3;
    }

    public ResultHolder setFlag(int i) {
        flag = i;
        return this;
    }

    public int getFlag() {
        return flag;
    }

    private void addItem(String contentId) {
        items.add(contentId);
    }

    public void addItems(List<NewsItem> list) {
        NewsItem newsItem;
        // Adds each item's content id in list order after next() fetches it; duplicates are kept.
        for (Iterator<NewsItem> iterator = list.iterator(); iterator.hasNext(); addItem(newsItem.getContentId())) {
            newsItem = iterator.next();
        }
    }
    
}
