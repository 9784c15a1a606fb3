/*
 * Card model that carries plain text and whether an icon is shown; TextItemHolder reads both.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.NewsItemHolder;
import com.cmcm.onews.model.ONewsScenario;

public class TextItem extends NewsItemHelper {
    String text;
    /**
     * Final, so the icon choice is fixed when the item is built, while text stays writable within
     * the package.
     */
    final boolean hasIcon;

    public TextItem(NewsItem newsItem, ONewsScenario scenario, String text, boolean hasIcon) {
        super(newsItem, scenario);
        viewType = CardFactory.TYPE_TEXT;

        this.text = text;
        this.hasIcon = hasIcon;
    }

    @Override
    public void attachHolder(NewsItemHolder holder) {
        this.holder = holder;
    }
}
