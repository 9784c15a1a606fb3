/*
 * Volley image callback for a comment avatar. A loaded bitmap is transformed by BitmapUtils with
 * factor 2.0, stored in the shared image cache under the request URL, and then shown in the target
 * view. A later loadAvatar call for the same URL therefore finds the transformed bitmap in the
 * cache and makes no request. When the transform returns null, nothing is cached or shown.
 */
package com.cmcm.onews.ui.card;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.ImageCacheManager;
import com.cmcm.onews.util.BitmapUtils;

class AvatarImageListener implements ImageLoader.ImageListener {
    final CommentItem owner;
    final ImageLoader loader;
    final String url;
    final ImageView view;

    AvatarImageListener(CommentItem commentItem, ImageLoader imageLoader,String avatarUrl, ImageView avatarView) {
        owner = commentItem;
        loader = imageLoader;
        url = avatarUrl;
        view = avatarView;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
        if (imageContainer.getBitmap() != null){
            Bitmap bmp = BitmapUtils.transform(imageContainer.getBitmap(), 2.0F);
            if (bmp != null){
                ImageCacheManager.getInstance().getImageCache().putBitmap(url, bmp);
                view.setImageBitmap(bmp);
            }
        }
    }

    /**
     * Failures change nothing, so the view keeps the image it already had.
     */
    @Override
    public void onErrorResponse(VolleyError e) {

    }
}
