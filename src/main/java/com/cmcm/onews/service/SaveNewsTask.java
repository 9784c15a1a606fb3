/*
 * Runnable that saves one news item for a scenario through ConfigStorage, passing the stored
 * fields on without checks of its own.
 */
package com.cmcm.onews.service;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.storage.ConfigStorage;

public class SaveNewsTask implements Runnable {

    private NewsItem news;
    private ONewsScenario scenario;

    public SaveNewsTask(NewsItem news, ONewsScenario scenario) {
        this.news = news;
        this.scenario = scenario;
    }

    @Override
    public void run() {
        ConfigStorage.getInstance().saveNews(news, scenario);
    }
}
