package com.cmcm.onews.bitmapcache;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.Request;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.w;

/**
 * NetworkImageView that always loads through the shared ImageCacheManager loader.
 */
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

    public void loadImage(String url, w imageListener) {
        // getImageLoader throws IllegalStateException if ImageCacheManager never built its loader.
        a(url, ImageCacheManager.getInstance().getImageLoader(), imageListener);
    }

    public void loadImageWithPriority(String url, Request.Priority priority, w imageListener) {
        a(url, ImageCacheManager.getInstance()
                .getImageLoader(), priority, imageListener);
    }
}
