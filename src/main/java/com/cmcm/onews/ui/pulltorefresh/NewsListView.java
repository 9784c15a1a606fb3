/*
 * Puts a hidden label above a ListView and turns a vertical drag past the list's top or bottom
 * into a pull. onInterceptTouchEvent decides when a drag becomes a pull and shows the label.
 * onTouchEvent then switches the label between the pull and release texts by distance; on a lift
 * far enough away it sets refreshing and calls onRefresh. No pull starts while mode is DISABLED,
 * or until onRefreshComplete clears refreshing.
 */
package com.cmcm.onews.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that refreshes when pulled past its first or last row and released.
 */
public class NewsListView extends LinearLayout {
    /**
     * Raw pixels from the down point, in either direction, not scaled by screen density.
     */
    private static final int PULL_DISTANCE = 120;

    private final ListView listView;
    private final TextView labelView;
    private RefreshMode mode = RefreshMode.DISABLED;
    private PullToRefreshListener listener;
    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private float downY;
    /**
     * Set by an intercepted pull and cleared by the up or cancel that ends that gesture.
     */
    private boolean pulling;
    private boolean refreshing;

    public NewsListView(Context context) {
        this(context, null);
    }

    public NewsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        labelView.setVisibility(View.GONE);
        addView(labelView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listView = new ListView(context);
        addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public View getRefreshableView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setMode(RefreshMode mode) {
        this.mode = mode;
    }

    public void setPullLabel(CharSequence label) {
        this.pullLabel = label;
    }

    public void setReleaseLabel(CharSequence label) {
        this.releaseLabel = label;
    }

    public void setOnRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    private boolean atStart() {
        // && binds before ||, so this is true for an empty list, or when the first row is shown
        // with its top not above the list's top edge.
        return listView.getCount() == 0 || listView.getFirstVisiblePosition() == 0
                && (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
    }

    private boolean atEnd() {
        // last is -1 when no row views exist, and then the bottom test passes.
        int last = listView.getChildCount() - 1;
        return listView.getCount() == 0 || listView.getLastVisiblePosition() == listView.getCount() - 1
                && (last < 0 || listView.getChildAt(last).getBottom() <= listView.getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == RefreshMode.DISABLED || refreshing) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // Moves within the system touch slop stay with the list, so taps and small jitters
            // still reach it.
            boolean moved = Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // dy > 0 is a downward drag and needs the list at its top. For example, downY 200 and
            // y 300 give dy 100, which is a pull if 100 exceeds the slop and atStart() holds.
            if (moved && (dy > 0 && atStart() || dy < 0 && atEnd())) {
                pulling = true;
                labelView.setText(pullLabel);
                labelView.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onPullStart();
                }
                // Returning true takes the rest of the gesture from the ListView, so later events
                // arrive at onTouchEvent.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        // Distance counts from the original down point, so downY 200 and y 330 give 130 ≥ 120,
        // which is far.
        boolean far = Math.abs(ev.getY() - downY) >= PULL_DISTANCE;
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            labelView.setText(far ? releaseLabel : pullLabel);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            pulling = false;
            labelView.setVisibility(View.GONE);
            if (listener != null) {
                listener.onPullEnd();
                // A cancel or a short lift only ends the pull. Without a listener, refreshing is
                // never set.
                if (far && ev.getAction() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    listener.onRefresh();
                }
            }
        }
        return true;
    }
}
