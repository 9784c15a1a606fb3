/*
 * Image view that loads its picture by URL through Volley's NetworkImageView, using the single
 * loader built by ImageCacheManager. Both load methods hand only the URL and that shared loader to
 * setImageUrl. getImageLoader throws IllegalStateException if the loader was never built.
 */
package com.cmcm.onews.bitmapcache;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.Request;
import com.android.volley.toolbox.NetworkImageView;

public class AsyncImageView extends NetworkImageView {
    public AsyncImageView(Context context) {
        this(context, null);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadImage(String url, ImageLoadListener imageListener) {
        setImageUrl(url, ImageCacheManager.getInstance().getImageLoader());
    }

    public void loadImageWithPriority(String url, Request.Priority priority, ImageLoadListener imageListener) {
        setImageUrl(url, ImageCacheManager.getInstance()
                .getImageLoader());
    }
}
