/*
 * Volley callback that puts a loaded video thumbnail into VideoHolder's image view, or a
 * placeholder on error.
 */
package com.cmcm.onews.ui.card;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.cmcm.indianews_us.R;

class ThumbnailCallback implements ImageLoader.ImageListener {
    final VideoHolder holder;
    ThumbnailCallback(VideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley can call back immediately with no bitmap while the request is still pending. That
        // call leaves the current image unchanged.
        if(response != null && response.getBitmap() != null) {
            holder.thumbnail.setImageBitmap(response.getBitmap());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        holder.thumbnail.setImageResource(R.drawable.image_placeholder);
    }
}
