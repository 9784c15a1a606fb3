/*
 * Base for comment list cards. The constructor runs init, which subclasses extend to inflate their
 * layouts. Clicks on the card are forwarded to a CardClickListener with the subclass type code and
 * the bound item.
 */
package com.cmcm.c.card;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.cmcm.c.model.CommentItem;
import com.cmcm.onews.util.DimenUtil;

public abstract class BaseCardView extends RelativeLayout implements View.OnClickListener {
  public static final int PADDING_LARGE = DimenUtil.dpToPx(23);
  public static final int PADDING_SMALL = DimenUtil.dpToPx(14);
  protected Context context;
  protected CommentItem data;
  public CardClickListener listener;

  public BaseCardView(Context context) {
    super(context);
    this.context = context;
    // init runs here, before subclass field initializers, so subclass fields assigned in init must
    // not have initializers of their own or they would be reset after this returns.
    init();
  }

  protected void applyBackground(View layout, int res, int paddingTop, int paddingBottom) {
    int paddingLeft = layout.getPaddingLeft();
    int paddingRight = layout.getPaddingRight();
    // Setting a background can bring in the drawable's own padding, so left and right are saved
    // first and all padding is reapplied after.
    layout.setBackgroundResource(res);
    layout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
  }

  public abstract int getType();

  public void init() {
    setOnClickListener(this);
  }

  public void setData(CommentItem data) {
    this.data = data;
  }

  public void refresh() {
  }

  public void bind(final int position) {
  }

  public void bindData(final int itemPosition, int bodySize, int totalBodySize, final CommentItem data) {
  }

  public void setListener(CardClickListener listener) {
    this.listener = listener;
  }

  public void onClick(final View view) {
    if (this.listener != null) {
      this.listener.onCardClick(view, this.getType(), this.data);
    }
  }
}
