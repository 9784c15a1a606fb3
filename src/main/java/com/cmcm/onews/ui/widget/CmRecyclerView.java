package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The news list. It tells scrollIdleListener when scrolling stops, and the pull callback when a
 * touch ends, so the surrounding CmPullToFreshView can finish the pull.
 */
public class CmRecyclerView extends RecyclerView {
    /** Called when the list comes to rest; set by the owner, may stay null. */
    public ScrollIdleListener scrollIdleListener;
    private OnewsActionListener pullCallback;

    public interface ScrollIdleListener {
        void onScrollIdle();
    }

    public CmRecyclerView(Context context) {
        this(context, null);
    }

    public CmRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new RecyclerScrollListener(this));
    }

    public void setPullCallback(OnewsActionListener callback) {
        pullCallback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean handled = super.onTouchEvent(e);
        int action = e.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pullCallback != null) {
            pullCallback.onDone();
        }
        return handled;
    }
}
