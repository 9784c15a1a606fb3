package com.cmcm.c.item;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class BaseLinearCardView extends LinearLayout {

  protected Context context;

  public BaseLinearCardView(final Context context) {
    super(context);
    this.context = context;
    // context is assigned first because inflateLayout() inflates the subclass layout using it.
    this.inflateLayout();
  }

  public abstract void inflateLayout();
}
