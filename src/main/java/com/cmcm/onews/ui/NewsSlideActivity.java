package com.cmcm.onews.ui;

import com.cmcm.onews.ui.slide.SlidableConfig;
import com.cmcm.onews.ui.slide.SlidablePanel;

/**
 * Base of the screens that close with a swipe from the left edge: the content is wrapped in a
 * SlidablePanel, and NewsSlideCallback finishes the screen and tints the status bar while it slides.
 */
public class NewsSlideActivity extends NewsBaseActivity {
    protected final SlidableConfig slideConfig = new SlidableConfig();
    protected SlidablePanel slideHelper;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        slideHelper = SlidablePanel.attach(this, slideConfig);
        slideHelper.setOnSlideListener(new NewsSlideCallback(this));
    }
}
