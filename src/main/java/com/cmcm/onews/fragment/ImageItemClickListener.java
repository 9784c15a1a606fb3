/*
 * Opens the image viewer activity with every image URL from the adapter and with the clicked
 * item's index into that list, so viewing starts at the tapped image.
 */
package com.cmcm.onews.fragment;

import android.view.View;

import com.cmcm.c.model.CommentItem;
import com.cmcm.onews.ui.NewsSdkAltasActivity;

class ImageItemClickListener implements View.OnClickListener {
	
	final CommentAdapter adapter;
	
	final CommentItem item;
	
	ImageItemClickListener(CommentAdapter adapter, CommentItem item) {
		this.adapter = adapter;
		this.item = item;
	}

    @Override
    public void onClick(View v) {
    	NewsSdkAltasActivity.startImages(this.adapter.context, this.adapter.imageUrls, null, null, this.item.getImageIndex());
    }

}
