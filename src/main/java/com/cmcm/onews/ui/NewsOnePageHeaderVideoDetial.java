package com.cmcm.onews.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.onews.model.NewsItem;

/** The header row above a video's comments: the video's title, source and summary. */
public class NewsOnePageHeaderVideoDetial extends LinearLayout {
    private final TextView titleView;
    private final TextView sourceView;
    private final TextView summaryView;
    private boolean added;

    public NewsOnePageHeaderVideoDetial(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(24, 16, 24, 16);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        sourceView = new TextView(context);
        summaryView = new TextView(context);
        addView(titleView);
        addView(sourceView);
        addView(summaryView);
    }

    public void setNews(NewsItem news) {
        added = news != null && !TextUtils.isEmpty(news.getTitle());
        if (news != null) {
            titleView.setText(news.getTitle());
            sourceView.setText(news.getSource());
            summaryView.setText(news.getSummary());
        }
    }

    /** Whether the row shows a video (it counts as a list row above the comments). */
    public boolean isVideoDetailAdded() {
        return added;
    }
}
