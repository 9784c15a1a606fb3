/*
 * Groups a title view, body view, async image view and icon view as public fields, with no logic
 * of its own.
 */
package com.cmcm.onews.ui.card;

import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.AsyncImageView;

public class CardViewBundle {
    public TextView titleView;
    public TextView bodyView;
    public AsyncImageView imageView;
    public ImageView iconView;
}
