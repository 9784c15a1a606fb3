package com.cmcm.onews.ad;

import com.cmcm.onews.event.TranslateEvent;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

import java.util.List;

/**
 * What a news list adapter offers its fragment and the card events: lookup and removal of a
 * card, read and count updates, and the list reports.
 */
public interface NewsListListener {
    void onSettingsChanged();

    int indexOfCard(NewsItem item, ONewsScenario scenario);

    void removeCard(NewsItem item, ONewsScenario scenario);

    void reportScenario(ONewsScenario scenario);

    void reportScenarioWithId(ONewsScenario scenario, String scenarioId);

    void reportScenarioPair(ONewsScenario left, String leftId, String rightId);

    void reportScenarioError(ONewsScenario scenario, String error);

    void updateCardCount(ONewsScenario scenario, String news, int readTime);

    void updateCommentCount(TranslateEvent item);

    void onCardsLoaded(List cards);

    void markCardRead(NewsItem item, ONewsScenario scenario);

    void checkRefreshSafe();

    void reportImpression(int index, NewsItem item, ONewsScenario scenario);

    void reportStats(int queue, int currentPosition, int referrer, byte success, int first);
}
