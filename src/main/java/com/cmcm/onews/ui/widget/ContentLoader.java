package com.cmcm.onews.ui.widget;

/**
 * A dialog the article screen keeps and shows again (the text size dialog); cancel closes it.
 */
public interface ContentLoader {
    void show();

    void cancel();
}
