/*
 * Default listener behind ImageCacheManager.loadDefault, where images are fetched only to fill the
 * caches. It does nothing but write a log line, and only when Logger.DEBUG is set.
 */
package com.cmcm.onews.bitmapcache;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.common.Logger;

class LoggingResponseListener implements ImageLoader.ImageListener {

    final ImageCacheManager manager;

    LoggingResponseListener( ImageCacheManager manager ) {
        this.manager = manager;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        if (Logger.DEBUG) {
            Logger.logImage( String.format( "ON RESPONSE( %4dms ) : %s",
                    0,
                    response.getRequestUrl() ) );
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (Logger.DEBUG) {
            // The error line logs the network time of the failure but not the URL.
            Logger.logImage( String.format( "ON ERROR   ( %4dms ) : ",
                    error.getNetworkTimeMs() ) );
        }
    }
}
