/*
 * Horizontal scroll view holding one text tab per page of a ViewPager, built from the adapter's
 * page titles. setViewPager must come first: it adds a TabPageListener to the pager and builds the
 * tabs, and both notifyDataSetChanged and tab taps use the pager. A tap moves the pager and tells
 * the IndicatorListener; selectTab colours the chosen tab, scrolls it into view and redraws, and
 * onDraw paints a grey line under the strip and a bar in the indicator colour under the selected
 * tab.
 */
package com.cmcm.onews.ui.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of page titles over a ViewPager with a line under the current one.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * The scroll view's only child; tabs are its children in page order, so a child index equals a
     * page position.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final Paint underlinePaint = new Paint();
    private ViewPager pager;
    /**
     * Kept for TabPageListener to fetch through getDelegateListener; the strip itself never calls
     * it.
     */
    private ViewPager.OnPageChangeListener delegateListener;
    private IndicatorListener indicatorListener;
    /**
     * The tab onDraw underlines; written only by selectTab.
     */
    private int currentPosition;
    private int tabPadding;
    private int underlineHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the strip's width when all tabs together are narrower.
        setFillViewport(true);
        // A view group skips onDraw by default; this turns drawing on so the lines are painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.parseColor("#1976D2"));
        underlinePaint.setColor(Color.LTGRAY);
        // Density-independent sizes converted to pixels: 12 dp is 24 px at density 2, and the 1 dp
        // line below is 2 px there.
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Adds rather than replaces, so each call registers one more listener on the pager.
        pager.addOnPageChangeListener(new TabPageListener(this));
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegateListener = listener;
    }

    public void setIndicatorListener(IndicatorListener listener) {
        indicatorListener = listener;
    }

    /** Height of the grey line under the whole strip; 0 draws none. */
    public void setUnderlineHeight(int underlineHeightPx) {
        underlineHeight = underlineHeightPx;
        invalidate();
    }

    /** Left and right padding of each tab, used when the tabs are next built. */
    public void setTabPaddingLeftRight(int paddingPx) {
        tabPadding = paddingPx;
    }

    /** Rebuilds the tabs from the pager's titles. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager with no adapter yields zero tabs instead of failing, but the pager itself must
        // be set.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTextColor(Color.DKGRAY);
            // One listener per tab, carrying the tab's index, serves both tap and long press.
            TabClickListener listener = new TabClickListener(this, i);
            tab.setOnClickListener(listener);
            tab.setOnLongClickListener(listener);
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // The rebuilt tabs start dark grey, so the current page's selection is applied again.
        selectTab(pager.getCurrentItem());
    }

    void selectTab(int position) {
        currentPosition = position;
        // Only the chosen tab gets selected state and the indicator colour; an out-of-range
        // position leaves every tab unselected and draws no bar.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? indicatorPaint.getColor() : Color.DKGRAY);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Places the tab's left edge a third of the strip's width from the left; a tab at 600
            // px in a 900 px strip scrolls to 300, and negative targets are clamped by the scroll
            // view.
            smoothScrollTo(tab.getLeft() - getWidth() / 3, 0);
        }
        invalidate();
    }

    void onTabClicked(int position, boolean longClick) {
        // A long press only notifies the listener and leaves the page unchanged.
        if (longClick) {
            if (indicatorListener != null) {
                indicatorListener.onTabLongClick(position);
            }
            return;
        }
        // The pager moves first, and the listener hears of the tap afterwards.
        pager.setCurrentItem(position);
        if (indicatorListener != null) {
            indicatorListener.onTabClick(position);
        }
    }

    ViewPager.OnPageChangeListener getDelegateListener() {
        return delegateListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (underlineHeight > 0) {
            // Spans the container's width, which can exceed the visible strip, so the line runs
            // under every tab while scrolling.
            canvas.drawRect(0, getHeight() - underlineHeight, tabsContainer.getWidth(), getHeight(), underlinePaint);
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            // The bar is 2 dp tall, recomputed on each draw, and painted after the grey line so it
            // sits on top of it.
            int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
            canvas.drawRect(tab.getLeft(), getHeight() - lineHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
