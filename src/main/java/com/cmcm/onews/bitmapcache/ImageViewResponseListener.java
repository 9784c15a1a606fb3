/*
 * Image listener that puts each loaded bitmap into one ImageView. This includes the null bitmap
 * Volley's ImageLoader delivers at once for an uncached image. It ignores errors, so a failed load
 * leaves the view as it was.
 */
package com.cmcm.onews.bitmapcache;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

class ImageViewResponseListener implements ImageLoader.ImageListener {

    final ImageCacheManager manager;
    final ImageView imageView;

    ImageViewResponseListener( ImageCacheManager manager, ImageView imageView ) {
        this.manager = manager;
        this.imageView = imageView;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        imageView.setImageBitmap( response.getBitmap() );
    }

    @Override
    public void onErrorResponse(VolleyError error) { }
}
