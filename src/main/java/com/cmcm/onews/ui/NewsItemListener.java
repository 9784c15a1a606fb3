package com.cmcm.onews.ui;

import com.cmcm.onews.model.NewsItem;

/** What NewsListAdapter2 tells its owner about its rows. */
interface NewsItemListener {

    /** Called each time a row shows news. */
    void onItemBind(NewsItem news);

    /** Rows show the news picture too. */
    boolean isExpanded();
}
