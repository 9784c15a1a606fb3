/*
 * Receives the image loader's result for one comment row and writes it into that row's image view.
 */
package com.cmcm.onews.fragment;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.cmcm.indianews_us.R;

class ImageLoadListener implements ImageLoader.ImageListener {
	
	final CommentAdapter adapter;
	
	final CommentViewHolder holder;
	
	ImageLoadListener(CommentAdapter adapter, CommentViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean immediate) {
        // Volley may call this first, and at once, with no bitmap while the request is pending;
        // such a call leaves the view unchanged.
        if(response != null && response.getBitmap() != null) {
        	this.holder.imageView.setImageBitmap(response.getBitmap());
        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {
    	// On any load error, a fixed failure drawable replaces the image.
    	this.holder.imageView.setImageResource(R.drawable.image_load_failed);
    }
}
