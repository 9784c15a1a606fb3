/*
 * Tracks a vertical pull as pullOffset plus a PullState, and passes both to the header or footer
 * when that view implements PullListener. A touch is taken over only when the list cannot scroll
 * up and no refresh is running. onTouchEvent then maps finger travel to offset at half speed.
 * Offset changes go through refreshThrottle. Releases, programmatic refreshes and the return after
 * a tip all run through buildAnimator, whose listeners receive the target, the change in offset
 * and the direction.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh frame around a list. Dragging the list down from its top moves the content and
 * the header; a release past the threshold animates to the hold position, goes to FRESHING_TOP and
 * calls refreshListener.onRefresh(UP). showRefreshTip shows the result and animates back.
 */
public class CmPullToFreshView extends FrameLayout {
    /**
     * Delay before the content animates back while a non-empty tip is shown.
     */
    private static final long TIP_SHOW_MS = 1000L;

    View contentView;
    View headerView;
    View footerView;
    /**
     * completeRefresh uses this to choose its animation, and new pulls are blocked while it is
     * FRESHING_TOP or FRESHING_BOTTOM.
     */
    PullState state = PullState.IDLE;
    OnRefreshListener refreshListener;
    float pullOffset;
    /**
     * Called with false on every drag move and with true on release.
     */
    PullOffsetTask refreshThrottle = new PullOffsetTask(this, 15);
    /** -1 top, 1 bottom, 2 both. */
    int direction = -1;
    int viewHeight;
    /**
     * Fraction of the view height used as the pull threshold: a 1000 px view needs 200 px of
     * offset, which is 400 px of finger travel at half speed.
     */
    float ratio = 0.2f;

    private float startY;
    private boolean dragging;
    /**
     * Finger travel in px that is ignored before a downward drag is taken over.
     */
    private final int touchSlop;

    public CmPullToFreshView(Context context) {
        this(context, null);
    }

    public CmPullToFreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child, usually from XML, is the list; a header added later comes after it.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        // The header is added as a child so onLayout can place it; any earlier header is removed
        // first, so only one is attached.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLoadMoreListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header sits just above the visible area and comes in with the pull offset.
        if (headerView != null) {
            headerView.layout(0, -headerView.getMeasuredHeight(), right - left, 0);
        }
    }

    private float threshold() {
        float t = viewHeight * ratio;
        // Before the first size change the height is 0, so the threshold falls back to the hold
        // offset.
        return t > 0 ? t : holdOffset();
    }

    private int holdOffset() {
        // Once measured, the header height is where a refresh holds the content.
        if (headerView != null && headerView.getMeasuredHeight() > 0) {
            return headerView.getMeasuredHeight();
        }
        // Before the first layout there is no height yet: hold at 60dp.
        return Math.max((int) (viewHeight * ratio), (int) (60 * getResources().getDisplayMetrics().density));
    }

    private boolean isRefreshing() {
        return state == PullState.FRESHING_TOP || state == PullState.FRESHING_BOTTOM;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                // Only a downward move past the slop, while the list is at its top and not
                // refreshing, starts a pull; startY is reset so the offset counts from here and
                // not from the down event.
                if (!isRefreshing() && dy > touchSlop && contentView != null && !contentView.canScrollVertically(-1)) {
                    dragging = true;
                    direction = -1;
                    startY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Once this returns true, the rest of the gesture goes to this view's onTouchEvent instead
        // of the list.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger travel and never negative: moving 300 px down from the takeover
                // point gives an offset of 150.
                pullOffset = Math.max(0f, (ev.getY() - startY) * 0.5f);
                PullState next = pullOffset >= threshold() ? PullState.NEED_FRESH_TOP : PullState.IDLE;
                // The header hears of a state change only when the threshold is crossed, not on
                // every move.
                if (next != state) {
                    state = next;
                    setSideState(this, ":TOP", next);
                }
                refreshThrottle.tryRefresh(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The last offset is pushed before completeRefresh chooses the animation.
                refreshThrottle.tryRefresh(true);
                completeRefresh();
                break;
            default:
                break;
        }
        return true;
    }

    /** Ends a pull: past the threshold it refreshes, otherwise the content goes back. */
    public void completeRefresh() {
        // Does nothing for a pull that never moved, a refresh already running or a tip on screen.
        if (pullOffset == 0 || isRefreshing() || state == PullState.SHOW_TOAST) {
            return;
        }
        if (state == PullState.NEED_FRESH_TOP) {
            // An armed pull settles at the header height; any other pull returns to 0.
            animateTo(holdOffset(), false, 200L, -1);
        } else {
            animateTo(0, false, 200L, direction);
        }
    }

    /** Starts a refresh as if the user had pulled: UP refreshes from the top. */
    public void refreshTo(ScrollDirection dir) {
        // A refresh that is already running is not restarted.
        if (isRefreshing()) {
            return;
        }
        boolean top = dir == ScrollDirection.UP;
        direction = top ? -1 : 1;
        state = top ? PullState.NEED_FRESH_TOP : PullState.NEED_FRESH_BOTTOM;
        setSideState(this, top ? ":TOP" : ":BOTTOM", state);
        // A bottom refresh moves the content by a negative offset.
        animateTo(top ? holdOffset() : -holdOffset(), false, 300L, direction);
    }

    public void setScrollDirection(ScrollDirection dir) {
        refreshTo(dir);
    }

    /** Ends a refresh: shows the tip for a moment (none when empty) and animates back. */
    public void showRefreshTip(String tip) {
        boolean hasTip = !TextUtils.isEmpty(tip);
        if (headerView instanceof FreshTopView) {
            ((FreshTopView) headerView).showToast(tip);
        }
        // SHOW_TOAST keeps completeRefresh from starting its own animation while this one runs;
        // the header is told IDLE at once.
        state = PullState.SHOW_TOAST;
        setSideState(this, ":TOP", PullState.IDLE);
        ValueAnimator back = buildAnimator(0, false, 200L, direction);
        // A null or empty tip animates back with no delay.
        back.setStartDelay(hasTip ? TIP_SHOW_MS : 0L);
        back.start();
    }

    void animateTo(int target, boolean animateBack, long durationMs, int direct) {
        buildAnimator(target, animateBack, durationMs, direct).start();
    }

    private ValueAnimator buildAnimator(int target, boolean animateBack, long durationMs, int direct) {
        // Starts from the current offset, so an animation begun mid-pull continues from where the
        // content is.
        ValueAnimator animator = ValueAnimator.ofFloat(pullOffset, target);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new PullOffsetAnimatorListener(this));
        // The delta is truncated toward zero: going from 150.7 to 0 gives -150.
        animator.addListener(new PullAnimatorListener(this, animateBack, (int) (target - pullOffset), direct));
        return animator;
    }

    static void setSideState(CmPullToFreshView view, String side, PullState state) {
        // Any side string other than ":TOP" addresses the footer; a side view that is null or does
        // not implement PullListener is skipped.
        View v = ":TOP".equals(side) ? view.headerView : view.footerView;
        if (v instanceof PullListener) {
            ((PullListener) v).onStateChange(state);
        }
    }

    /**
     * Uses the same side lookup as setSideState and passes the offset to onPull.
     */
    static void setSideOffset(CmPullToFreshView view, String side, float offset) {
        View v = ":TOP".equals(side) ? view.headerView : view.footerView;
        if (v instanceof PullListener) {
            ((PullListener) v).onPull(offset);
        }
    }
}
