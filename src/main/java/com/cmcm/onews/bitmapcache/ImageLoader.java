package com.cmcm.onews.bitmapcache;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cmcm.onews.event.EventBusHolder;
import com.cmcm.onews.model.NewsItem;

import java.util.List;

/**
 * Preloads the images of news items for offline reading; each image that arrives is posted on the
 * event bus as an enabled ImageRequestParams.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void preloadAll(List<NewsItem> items, Request.Priority priority) {
        for (NewsItem item : items) {
            for (String url : item.getImages()) {
                ImageCacheManager.getInstance().load(url, new PreloadListener(url), priority);
            }
        }
    }

    /** Drops the decoded bitmaps kept in memory; the disk cache stays. */
    public void trimCache() {
        ImageCacheManager.getInstance().imageCache.evictAll();
    }

    static class PreloadListener implements com.android.volley.toolbox.ImageLoader.ImageListener {
        final String url;

        PreloadListener(String url) {
            this.url = url;
        }

        @Override
        public void onResponse(com.android.volley.toolbox.ImageLoader.ImageContainer response, boolean isImmediate) {
            if (response.getBitmap() != null) {
                EventBusHolder.getBus().post(ImageRequestParams.create(url, 100));
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
        }
    }
}
