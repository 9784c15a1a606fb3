/*
 * Builds an ImageRequestReport record of content length, host, network time and status code; ints
 * are stored as decimal text and a null host as the text null.
 */
package com.cmcm.onews.report;

public class ImageRequestReport extends BaseReport<ImageRequestReport> {

    public ImageRequestReport setContentLength(int value) {
        return set("contentLength", value);
    }

    public ImageRequestReport setHost(String value) {
        return set("host", value);
    }

    public ImageRequestReport setNetworkTime(int value) {
        return set("networkTime", value);
    }

    public ImageRequestReport setStatusCode(int value) {
        return set("statusCode", value);
    }
}
