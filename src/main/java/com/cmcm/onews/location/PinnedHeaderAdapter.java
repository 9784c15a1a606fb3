package com.cmcm.onews.location;

import android.view.View;

/**
 * PinnedHeaderListView casts its adapter to this type, so that adapter must implement it.
 */
public interface PinnedHeaderAdapter {

  /**
   * Values returned by getPinnedHeaderState and switched on in
   * PinnedHeaderListView.configurePinnedHeader.
   */
  public static final int PINNED_HEADER_GONE = 0;
  public static final int PINNED_HEADER_VISIBLE = 1;
  public static final int PINNED_HEADER_PUSHED_UP = 2;

  /* 
   Computes the state of pinned header. If it returns PINNED_HEADER_GONE,
   normal header view is displayed, at the top of list. 
   If it returns PINNED_HEADER_PUSHED_UP, the normal header is displayed off-view, 
   at the top of list. 
   The pinned version is displayed docked to the top of list, 
   on top of the adapter view. 
   If PINNED_HEADER_VISIBLE is returned, then the normal header is displayed on top of the list.
   The pinned version is displayed over it.
   */
  public int getPinnedHeaderState(int position);

  /*
   Configures the pinned header view to match the first visible
   list item.
   @param header pinned header view.
   @param position position of the first visible list item.
   @param alpha fading of the header view, between 0 and 255.
   */
  public void configurePinnedHeader(View header, int position, int alpha);
}
