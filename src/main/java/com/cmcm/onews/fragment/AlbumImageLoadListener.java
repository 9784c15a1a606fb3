package com.cmcm.onews.fragment;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.ImageCacheManager;

/**
 * Only a successful load with a bitmap does anything, and a failed load is ignored.
 */
class AlbumImageLoadListener implements ImageLoader.ImageListener {
    final NewsAlbumFragment fragment;
    final String imageUrl;
    final ImageLoader imageLoader;
    final ImageView imageView;

    AlbumImageLoadListener(NewsAlbumFragment newsalbumfragment, ImageLoader imageloader, String url, ImageView imageview) {
        fragment = newsalbumfragment;
        imageLoader = imageloader;
        imageUrl = url;
        imageView = imageview;
    }

	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // The bitmap is put in the image cache under imageUrl and then shown. A null bitmap leaves
        // the view as it was.
        if (response.getBitmap() != null) {
            ImageCacheManager.getInstance().getImageCache().putBitmap(imageUrl, response.getBitmap());
            imageView.setImageBitmap(response.getBitmap());
        }
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
