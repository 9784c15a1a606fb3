package com.cmcm.onews.async;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

import java.util.ArrayList;
import java.util.List;

/**
 * The items one request produced.
 */
public class LoadResult {
    private List<NewsItem> newsList = new ArrayList<NewsItem>();
    /** The items replace all that were merged before them (NewsResult.mergeResult). */
    public boolean replace;
    /** The server answered this request with success (DataResult.setResponse). */
    public boolean success;
    private long elapsedTime;
    private ONewsScenario scenario;

    public List<NewsItem> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsItem> newsList) {
        this.newsList = newsList;
    }

    public ONewsScenario getScenario() {
        return scenario;
    }

    public void setScenario(ONewsScenario scenario) {
        this.scenario = scenario;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }
}
