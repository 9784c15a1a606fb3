/*
 * List adapter that builds each row in code as a horizontal layout holding a 160×120 picture and a
 * title, and reuses a recycled row's two children by index. Each bind sets the title colour from
 * the read flag. It shows the picture only when the constructor allows images, the listener
 * reports expanded and the item has an image URL. It then reports the item to the listener.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.ImageCacheManager;
import com.cmcm.onews.model.NewsItem;

import java.util.List;

/**
 * Rows of RelatedNewsLayout: the title (dimmed once read) and, when images are shown, the news
 * picture.
 */
class NewsListAdapter2 extends BaseAdapter {
    private final Context context;
    /**
     * A raw list; getView casts every element to NewsItem.
     */
    private final List items;
    private final boolean showImage;
    private final NewsItemListener listener;

    NewsListAdapter2(Context context, List items, boolean showImage, NewsItemListener listener) {
        this.context = context;
        this.items = items;
        this.showImage = showImage;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row must be one built here: child 0 is the picture and child 1 is the title.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setPadding(16, 16, 16, 16);
            row.addView(new ImageView(context), new LinearLayout.LayoutParams(160, 120));
            row.addView(new TextView(context));
        }
        NewsItem news = (NewsItem) items.get(position);
        ImageView image = (ImageView) row.getChildAt(0);
        TextView title = (TextView) row.getChildAt(1);
        title.setText(news.getTitle());
        // Read titles keep the same colour at alpha 0x80, about half opacity.
        title.setTextColor(news.isRead() ? 0x80212121 : 0xFF212121);
        // The listener is asked on every bind, so a change in its answer shows on the rows bound
        // after it.
        boolean withImage = showImage && listener.isExpanded() && !TextUtils.isEmpty(news.getImageUrl());
        // GONE rather than INVISIBLE, so a row without a picture leaves no empty slot.
        image.setVisibility(withImage ? View.VISIBLE : View.GONE);
        if (withImage) {
            ImageCacheManager.getInstance().displayImage(image, news.getImageUrl());
        }
        listener.onItemBind(news);
        return row;
    }
}
