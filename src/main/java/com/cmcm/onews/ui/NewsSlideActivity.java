package com.cmcm.onews.ui;

import android.view.View;
import android.view.ViewGroup;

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
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeViewAt(0);
        slideHelper = new SlidablePanel(this, content, slideConfig);
        slideHelper.addView(content);
        decor.addView(slideHelper, 0);
        slideHelper.setOnSlideListener(new NewsSlideCallback(this));
    }
}
