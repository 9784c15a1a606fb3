package com.cmcm.onews.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the live blog and its comment panel. While the open panel's list is at its top, the
 * content can be dragged down (the live blog shows again, onScrollFling); on release it slides
 * back and the panel counts as closed (onScrollEnabled(true)).
 */
public class ScrollFrameLayout extends FrameLayout {
    ScrollCallback2 scrollCallback;
    /** The offset reported once the content is back in place. */
    float scrollOffset;
    private final ViewDragHelper dragHelper;

    public ScrollFrameLayout(Context context) {
        this(context, null);
    }

    public ScrollFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ScrollDragCallback(this));
    }

    public void setScrollCallback(ScrollCallback2 callback) {
        this.scrollCallback = callback;
    }

    boolean isDraggable() {
        return scrollCallback != null && scrollCallback.isScrollAtTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            dragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getChildCount() > 0) {
            slideBack(getChildAt(0));
        }
        return true;
    }

    private void slideBack(View child) {
        int top = child.getTop();
        if (top <= 0) {
            return;
        }
        if (scrollCallback != null) {
            scrollCallback.onScrollEnabled(true);
        }
        scrollOffset = 0;
        ValueAnimator animator = ValueAnimator.ofFloat(top, 0);
        animator.addUpdateListener(new ScrollAnimatorUpdateListener(this, child, 0));
        animator.addListener(new ScrollAnimatorListener(this));
        animator.setDuration(200);
        animator.start();
    }
}
