/*
 * Puts the content in a frame whose ViewDragHelper lets it be dragged right. On release it settles
 * at the panel's width when past a speed or distance threshold, and back at 0 otherwise;
 * computeScroll drives each frame. Every move stores fraction (left / width), redraws a fading
 * scrim and reports fraction. When the drag goes idle, the listener learns whether the content
 * ended at 0 or at full width.
 */
package com.cmcm.onews.ui.slide;

import android.app.Activity;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps a screen's content so that a drag to the right (from the left edge when the config says
 * so) slides it away and closes the screen; the listener hears the progress and the outcome.
 */
public class SlidablePanel extends FrameLayout {
    private final View content;
    private final SlidableConfig config;
    private final ViewDragHelper dragHelper;
    private StatusBarColorCallback listener;
    private boolean fullMode;
    private float fraction;

    public SlidablePanel(Activity activity, View content, SlidableConfig config) {
        super(activity);
        this.content = content;
        // A null config becomes a default one, whose scrim colour of 0 draws nothing.
        this.config = config == null ? new SlidableConfig() : config;
        // ViewGroups skip onDraw by default, and without this call the scrim would never be drawn.
        setWillNotDraw(false);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        dragHelper.setMinVelocity(this.config.getVelocityThreshold());
    }

    /** Moves the activity's window content into a new panel that takes its place in the decor. */
    public static SlidablePanel attach(Activity activity, SlidableConfig config) {
        // The decor's first child is taken as the content and re-added inside the panel at index
        // 0, so the panel keeps the content's place in the decor.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeViewAt(0);
        SlidablePanel panel = new SlidablePanel(activity, content, config);
        panel.addView(content);
        decor.addView(panel, 0);
        return panel;
    }

    public void setOnSlideListener(StatusBarColorCallback listener) {
        this.listener = listener;
    }

    /** In full mode (a full-screen video) the panel does not slide. */
    public void setFullMode(boolean fullMode) {
        this.fullMode = fullMode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (fullMode) {
            return super.onInterceptTouchEvent(ev);
        }
        // Any exception the helper throws here leaves the event to the children.
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (fullMode) {
            return super.onTouchEvent(event);
        }
        try {
            dragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is caught here, and the event is then declined.
            return false;
        }
        // Otherwise every event is consumed, so the helper sees the whole gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Moves the content one settle step, and while more remains another frame is requested.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The scrim's alpha is scaled by 1 - fraction, keeping its RGB. An alpha of 153 gives 76
        // at fraction 0.5 and 0 at fraction 1.
        int alpha = (int) (((config.getScrimColor() >>> 24) & 0xff) * (1f - fraction));
        canvas.drawColor((alpha << 24) | (config.getScrimColor() & 0xffffff));
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content can be captured. In edge-only mode the pointer must also have
            // touched the left edge, which the EDGE_LEFT tracking set in the constructor makes
            // detectable.
            return child == content && (!config.isEdgeOnly() || dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId));
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            // For example, with width 1080 and distance 0.25, any left over 270 closes the screen,
            // as does a rightward fling faster than the velocity threshold.
            boolean close = xvel > config.getVelocityThreshold()
                    || child.getLeft() > getWidth() * config.getDistanceThreshold();
            // The invalidate below leads to computeScroll, which continues this settle.
            dragHelper.settleCapturedViewAt(close ? getWidth() : 0, child.getTop());
            invalidate();
        }

        @Override
        public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
            // Zero width, as before layout, gives 0; left 540 on width 1080 gives 0.5.
            fraction = getWidth() == 0 ? 0 : (float) left / getWidth();
            invalidate();
            if (listener != null) {
                listener.onSlideChange(fraction);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (listener != null) {
                listener.onSlideStateChanged(state);
                if (state == ViewDragHelper.STATE_IDLE) {
                    // An idle stop at neither end reports only the state.
                    if (content.getLeft() == 0) {
                        listener.onSlideOpened();
                    } else if (content.getLeft() >= getWidth()) {
                        listener.onSlideClosed();
                    }
                }
            }
        }
    }
}
