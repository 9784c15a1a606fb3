/*
 * Volley image listener for one URL and ImageView of the detail fragment. When a response carries
 * a bitmap, it is stored in the given cache under the URL and shown in the view. Errors are
 * ignored and leave the view as it was.
 */
package com.cmcm.onews.fragment;

import android.widget.ImageView;

class DetailImageLoadListener implements com.android.volley.toolbox.ImageLoader.ImageListener{
    final NewsOnePageDetailFragment fragment;
    final com.android.volley.toolbox.ImageLoader.ImageCache imageCache;
    final String url;
    final ImageView imageView;
    DetailImageLoadListener(NewsOnePageDetailFragment fragment,
            com.android.volley.toolbox.ImageLoader.ImageCache imageCache, String url, ImageView imageView) {
        this.fragment = fragment;
        this.imageCache = imageCache;
        this.url = url;
        this.imageView = imageView;
        
    }
    @Override
    public void onResponse(com.android.volley.toolbox.ImageLoader.ImageContainer response,
            boolean isImmediate) {
            // Volley may first call onResponse with isImmediate true and a null bitmap while the
            // request is still running; this check skips that call.
            if (response.getBitmap() != null) {
                imageCache.putBitmap(url, response.getBitmap());
                imageView.setImageBitmap(response.getBitmap());
            }
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        
    }
}
