package com.cmcm.onews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * The comment list of the detail, video and live-blog pages: headers above expandable comment
 * groups. Hands its scroll events and scroll offset to a ScrollCallback.
 */
public class DetailListView extends ExpandableListView {
    int scrollState;
    ScrollCallback scrollCallback;
    int lastScrollY;
    private boolean loadMoreEnabled = true;
    /** Row heights by list position, kept as rows are seen, to measure the rows scrolled past. */
    private final SparseIntArray rowHeights = new SparseIntArray();

    public DetailListView(Context context) {
        super(context);
        init();
    }

    public DetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnScrollListener(new DetailListScrollListener(this));
    }

    public void setScrollCallback(ScrollCallback callback) {
        scrollCallback = callback;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** The px scrolled from the top of the first row. */
    public int getScrollOffset() {
        View first = getChildAt(0);
        if (first == null) {
            return 0;
        }
        int position = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            rowHeights.put(position + i, getChildAt(i).getHeight());
        }
        int y = -first.getTop();
        for (int i = 0; i < position; i++) {
            y += rowHeights.get(i);
        }
        return y;
    }

    /** Whether the rows are taller than the list, so that it can scroll. */
    public boolean isReadyToScroll() {
        return canScrollVertically(1) || canScrollVertically(-1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (scrollCallback != null) {
            scrollCallback.onSizeChanged();
        }
    }
}
