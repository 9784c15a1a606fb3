/*
 * Image listener that shows each loaded bitmap in one ImageView and forwards load errors to an
 * optional ErrorListener. For an uncached image, Volley's ImageLoader first calls onResponse
 * immediately with a null bitmap, so the view is cleared until the real bitmap arrives.
 */
package com.cmcm.onews.bitmapcache;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

class ImageViewCallbackListener implements ImageLoader.ImageListener {

    final ImageCacheManager manager;
    final ImageView imageView;
    final ErrorListener callback;

    ImageViewCallbackListener( ImageCacheManager manager, ImageView imageView, ErrorListener callback ) {
        this.manager = manager;
        this.imageView = imageView;
        this.callback = callback;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        imageView.setImageBitmap( response.getBitmap() );
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // With a null callback, errors are dropped and the view keeps its last bitmap.
        if( null != callback )
            callback.onError( error );
    }
}
