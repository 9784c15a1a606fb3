/*
 * Linear card that only inflates the video card layout into itself when constructed.
 */
package com.cmcm.c.item;

import android.content.Context;

import com.cmcm.indianews_us.R;

public class VideoCardView extends BaseLinearCardView {

  public VideoCardView(final Context context) {
    super(context);
  }

  public void inflateLayout() {
    inflate(this.context, R.layout.video_card, this);
  }
}
