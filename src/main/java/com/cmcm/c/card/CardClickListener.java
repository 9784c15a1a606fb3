/*
 * Callback for card clicks, receiving the view, the card's type code and its item.
 */
package com.cmcm.c.card;

import android.view.View;

import com.cmcm.c.model.CommentItem;

public interface CardClickListener {
  void onCardClick(View view, int type, CommentItem item);
}
