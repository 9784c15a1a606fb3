package com.cmcm.onews.bitmapcache;

import com.android.volley.VolleyError;

/**
 * used with ImageCacheManager to callback when error occurs.
 *
 */
public interface ErrorListener {
    /**
     * Receives the error from a failed displayImage load.
     */
    void onError(VolleyError volleyError);
}
