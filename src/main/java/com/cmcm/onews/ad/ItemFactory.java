/*
 * Single factory method that builds a NewsItem for a given ONewsScenario.
 */
package com.cmcm.onews.ad;

import com.cmcm.onews.model.ONewsScenario;

public interface ItemFactory {
    NewsItem createItem(ONewsScenario scenario);
}
