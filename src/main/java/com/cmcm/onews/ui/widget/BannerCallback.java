package com.cmcm.onews.ui.widget;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

/**
 * Told when a guide or banner popup goes away, or when its news is tapped.
 */
public interface BannerCallback {
    void onDismiss();

    void onBannerClick(NewsItem item, ONewsScenario scenario);
}
