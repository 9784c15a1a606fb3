package com.cmcm.onews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Chat list that knows whether its last row is in view and tells a listener when it gets there.
 */
public class ChatListView extends ListView implements AbsListView.OnScrollListener {
    private ScrollBottomListener scrollBottomListener;

    public ChatListView(Context context) {
        this(context, null);
    }

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setScrollBottomListener(ScrollBottomListener listener) {
        this.scrollBottomListener = listener;
    }

    /** True for an empty list or when the last row is fully shown. */
    public boolean isAtBottom() {
        int last = getChildCount() - 1;
        return getCount() == 0 || getLastVisiblePosition() >= getCount() - 1
                && (last < 0 || getChildAt(last).getBottom() <= getHeight() - getPaddingBottom());
    }

    public void scrollToItem(int position) {
        if (position >= 0) {
            setSelection(position);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && scrollBottomListener != null && isAtBottom()) {
            scrollBottomListener.scrollToBottomDismiss();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
