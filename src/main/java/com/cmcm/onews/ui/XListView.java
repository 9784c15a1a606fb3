package com.cmcm.onews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The list of RelatedNewsLayout (layout related_news). */
public class XListView extends ListView {

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
