/*
 * Lets an object hand out the single NewsItem it stands for.
 */
package com.cmcm.onews.model;

public interface ItemProvider {
    /**某项新闻*/
    public NewsItem getNewsItem();
}
