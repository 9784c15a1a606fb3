package com.cmcm.onews.fragment;

import android.widget.ImageView;

import com.android.volley.ac;
import com.android.volley.toolbox.n;
import com.android.volley.toolbox.u;
import com.android.volley.toolbox.v;

/**
 * Only a successful load with a bitmap does anything, and a failed load is ignored.
 */
class AlbumImageLoadListener implements v {
    final NewsAlbumFragment fragment;
    final String imageUrl;
    final n imageLoader;
    final ImageView imageView;

    AlbumImageLoadListener(NewsAlbumFragment newsalbumfragment, n imageloader, String s, ImageView imageview) {
        fragment = newsalbumfragment;
        imageLoader = imageloader;
        imageUrl = s;
        imageView = imageview;
    }

	@Override
	public void a(u response, boolean isImmediate) {
        // The bitmap is handed to the loader under imageUrl and then shown. A null bitmap leaves
        // the view as it was.
        if (response.b() != null) {
            imageLoader.a().a(imageUrl, response.b());
            imageView.setImageBitmap(response.b());
        }
	}

	@Override
	public void a(ac error) {
	}
}
