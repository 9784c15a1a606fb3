/*
 * Volley network layer for image requests that also sends one ImageRequestReport per request. It
 * runs the normal BasicNetwork request and, on success, copies status, body length, network time
 * and host into the report. The report is sent from the finally block on every path.
 */
package com.cmcm.onews.bitmapcache;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpStack;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.event.AdTracker;
import com.cmcm.onews.report.ImageRequestReport;

class CacheNetwork extends BasicNetwork {

    final ImageCacheManager manager;

    CacheNetwork( ImageCacheManager manager, HttpStack httpStack ) {
        super( httpStack );
        this.manager = manager;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) {
        ImageRequestReport reporter = new ImageRequestReport();
        // This one-byte placeholder is what the generic exception branch returns.
        NetworkResponse res = new NetworkResponse(new byte[1]);
        try {
            // Status 1 is set before the request, so a throw or a null response leaves 1 in the
            // report instead of a real status.
            reporter.setStatusCode(1);
            res = super.performRequest(request);
            // A null response returns at once; the report still goes out from finally with status
            // 1 and no host.
            if (null == res) return res;
            reporter.setStatusCode( res.statusCode );
            reporter.setContentLength(res.data != null ? res.data.length : 0);
            reporter.setNetworkTime( (int)res.networkTimeMs );
            reporter.setHost(Uri.parse(request.getUrl()).getHost());
            return res;
        } catch ( VolleyError e ) {
            if( Logger.DEBUG ) {
                AdTracker.logError(String.format("VolleyError %s ,statusCode %d , host  %s",
                        null != e ? e.getMessage() + (null != e.getCause() ? e.getCause().getMessage() : "") : "null",
                        -1, ""));
            }
            // Returns the error's own response, which is null when none arrived.
            return e.networkResponse;

        } catch ( Exception e ) {
            if ( Logger.DEBUG )
                AdTracker.logError( String.format("Exception %s ,statusCode %d , host  %s",
                        null != e ? e.getMessage() + (null != e.getCause() ? e.getCause().getMessage() : "") : "null",
                        -1,
                        "") );
            e.printStackTrace();
            return res;
        }
        finally {
            // Runs on every exit path, so each call sends exactly one report.
            reporter.report();
        }
    }
}
