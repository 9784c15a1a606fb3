/*
 * Callback for item row clicks, receiving the clicked view and the bound item.
 */
package com.cmcm.c.item;

import android.view.View;

import com.cmcm.c.model.CommentItem;

public interface ItemClickListener {
  void onItemClick(final View view, final CommentItem data);
}
