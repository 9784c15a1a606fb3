/*
 * Linear card that only inflates the ad card layout into itself when constructed.
 */
package com.cmcm.c.item;

import android.content.Context;

import com.cmcm.indianews_us.R;

public class AdCardView extends BaseLinearCardView {

  public AdCardView(final Context context) {
    super(context);
  }

  public void inflateLayout() {
    inflate(this.context, R.layout.ad_card, this);
  }

}
