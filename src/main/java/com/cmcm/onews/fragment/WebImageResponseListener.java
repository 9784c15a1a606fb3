package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.ImageCacheManager;
import com.cmcm.onews.common.Logger;

/**
 * Image-load listener for loadDomImage. imagePath is the image's cache key, and domId holds the
 * page element. Both callbacks post what 1022 with key_dom and key_img_path to the
 * webview's image handler; a null handler drops the message.
 */
class WebImageResponseListener implements ImageLoader.ImageListener {

    final WebviewHelper owner;
    final String imagePath;
    final String domId;

    WebImageResponseListener(WebviewHelper owner, String imagePath, String domId) {

        this.owner = owner;
        this.imagePath = imagePath;
        this.domId = domId;

    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

        // On success, a message is posted only once the image is in the cache.
        if (ImageCacheManager.getInstance().isCached(imagePath)) {
            Message msg = new Message();
            msg.what = 1022;
            Bundle data = new Bundle();
            data.putString("key_dom", domId);
            data.putString("key_img_path", ImageCacheManager.getInstance().getDiskCache().getFileForKey(imagePath).getAbsolutePath() );
            msg.setData(data);
            Handler handler = owner.webview.getUiHandler();
            if(handler != null) {
                handler.sendMessage(msg);
            }

        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.logWeb("onErrorResponse");

        // On failure, the same message is posted with the disk-cache path for imagePath.
        Message msg = new Message();
        msg.what = 1022;
        Bundle data = new Bundle();
        data.putString("key_dom", domId);
        data.putString("key_img_path", ImageCacheManager.getInstance().getDiskCache().getFileForKey(imagePath).getAbsolutePath() );
        msg.setData(data);
        Handler handler = owner.webview.getUiHandler();
        if(handler != null) {
            handler.sendMessage(msg);
        }
        error.printStackTrace();
    }
}
