package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list's divider, drawn with the given drawable between the rows.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context, int drawableRes) {
        super(context, LinearLayoutManager.VERTICAL);
        setDrawable(ContextCompat.getDrawable(context, drawableRes));
    }
}
