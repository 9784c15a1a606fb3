package com.cmcm.onews.ui.pulltorefresh;

/**
 * Told when a pull on a NewsListView starts, ends and, if released far enough, refreshes.
 */
public interface PullToRefreshListener {
    void onRefresh();

    void onPullStart();

    void onPullEnd();
}
