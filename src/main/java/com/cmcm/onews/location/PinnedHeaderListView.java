/*
 * ListView that draws an extra header view over its top edge, showing the section of the first
 * visible row. The header is measured in onMeasure, placed at the top in onLayout, and then
 * repositioned by configurePinnedHeader according to the state the adapter returns. The adapter's
 * onScroll calls the same method as the list scrolls. dispatchDraw paints the header after the
 * rows whenever pinnedVisible is set.
 */
package com.cmcm.onews.location;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

  private PinnedHeaderAdapter adapter;
  private View pinnedHeader;
  private int headerWidth;
  private int headerHeight;
  private boolean pinnedVisible; 

  public PinnedHeaderListView(Context context) {
    super(context);
  }

  public PinnedHeaderListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setPinnedHeader(View view) {
    pinnedHeader = view;
    if (pinnedHeader != null) {
      setFadingEdgeLength(0);
    }
    requestLayout();
  }

  @Override
  public void setAdapter(ListAdapter adapter) {
    super.setAdapter(adapter);
    // The cast requires the adapter to implement PinnedHeaderAdapter; configurePinnedHeader uses
    // it whenever a pinned header is set.
    this.adapter = (PinnedHeaderAdapter) adapter;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    if (pinnedHeader != null) {
    	measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
        headerWidth = pinnedHeader.getMeasuredWidth();
        headerHeight = pinnedHeader.getMeasuredHeight();
    }
  }

  /* Adjust position of pinned header */
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);

    if (pinnedHeader != null) {
      pinnedHeader.layout(0, 0, headerWidth, headerHeight);
      // Subtracting the header view rows gives an adapter position, which is negative while list
      // headers are on screen.
      int first = getFirstVisiblePosition() - getHeaderViewsCount();
      configurePinnedHeader(first);
    }
  }

  /* 
   Adjust position of pinned header and make alpha effect.
   */
  public void configurePinnedHeader(int position) {
    if (pinnedHeader != null) {
      int pinnedHeaderState = adapter.getPinnedHeaderState(position);
      switch (pinnedHeaderState) {
        case PinnedHeaderAdapter.PINNED_HEADER_GONE:
          pinnedVisible = false;
          break;

        case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
          adapter.configurePinnedHeader(pinnedHeader, position, 255);
          if (pinnedHeader.getTop() != 0) {
            pinnedHeader.layout(0, 0, headerWidth, headerHeight);
          }
          pinnedVisible = true;
          break;

        case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
          View firstView = getChildAt(0);
          int bottom = firstView.getBottom();
          firstView.getHeight();
          int itemHeaderHeight = pinnedHeader.getHeight();
          int y;
          int alpha;
          
          // As the first row's bottom rises above the header height, the header moves up by the
          // difference and fades. Example: a header of 60 px and a bottom of 30 give y = -30 and
          // alpha = 255*30/60 = 127.
          if (bottom < itemHeaderHeight) {
            y = (bottom - itemHeaderHeight);
            alpha = 255 * (itemHeaderHeight + y) / itemHeaderHeight;
          } else {
            y = 0;
            alpha = 255;
          }

          adapter.configurePinnedHeader(pinnedHeader, position, alpha);
          if (pinnedHeader.getTop() != y) {
            pinnedHeader.layout(0, y, headerWidth, headerHeight + y);
          }
          pinnedVisible = true;
          break;
      }
    }
  }

  /* draw pinned header */
  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    if (pinnedVisible) {
      // Drawn after super so the header sits on top of the rows.
      drawChild(canvas, pinnedHeader, getDrawingTime());
    }
  }

}
