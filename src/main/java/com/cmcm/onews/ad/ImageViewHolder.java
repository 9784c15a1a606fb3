/*
 * Holds the avatar, name and divider views of one ImageTextAdapter row.
 */
package com.cmcm.onews.ad;

import android.view.View;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.AsyncImageView;

class ImageViewHolder {
	
    public AsyncImageView image;
    public TextView title;
    public View divider;

}
