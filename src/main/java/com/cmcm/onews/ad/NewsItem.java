/*
 * Contract for one news entry. It binds itself to a view and reports read, top, favorite, liked,
 * commented, shared and hot flags. It also exposes a title, source, URLs, tags, category, payload,
 * image and score.
 */
package com.cmcm.onews.ad;

import android.view.View;

import java.util.List;

public interface NewsItem {
    public void bindView(View view);

    public boolean isRead();

    public boolean isTop();

    public boolean isFavorite();

    public boolean isLiked();

    public boolean isCommented();

    public boolean isShared();

    public void setListener(ActionListener listener);

    public void clear();

    public CharSequence getTitle();

    public String getSource();

    public String getUrl();

    public List getTags();

    public String getCategory();

    public Object getPayload();

    public String getImageUrl();

    public boolean isHot();

    public double getScore();

    public String getDetailUrl();
}
