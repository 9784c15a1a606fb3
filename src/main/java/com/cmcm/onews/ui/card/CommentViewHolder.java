/*
 * Caches one comment row's avatar and text views, stored as the row view's tag.
 */
package com.cmcm.onews.ui.card;

import android.widget.ImageView;
import android.widget.TextView;

public class CommentViewHolder  {
    public ImageView thumbnail;
    public TextView titleText;
    public TextView timeText;
    public TextView contentText;
}
