package com.cmcm.onews.fragment;

import android.widget.ImageView;

/**
 * Keeps the cache, URL and target view for one image load.
 */
class DetailImageLoadListener implements com.android.volley.toolbox.v{
    final NewsOnePageDetailFragment fragment;
    final com.android.volley.toolbox.n imageCache;
    final String url;
    final ImageView imageView;
    DetailImageLoadListener(NewsOnePageDetailFragment fragment,
            com.android.volley.toolbox.n imageCache, String url, ImageView imageView) {
        this.fragment = fragment;
        this.imageCache = imageCache;
        this.url = url;
        this.imageView = imageView;
        
    }
    @Override
    public void a(com.android.volley.toolbox.u response,
            boolean isImmediate) {
            // A non-null result is put through imageCache under url and then shown in imageView. A
            // null result leaves the view unchanged.
            if (response.b() != null) {
                imageCache.a().a(url, response.b());
                imageView.setImageBitmap(response.b());
            }
    }
    @Override
    public void a(com.android.volley.ac error) {
        
    }
}
