package com.cmcm.onews.request;

import java.io.IOException;

/**
 * An I/O failure of a request, unchecked.
 */
public class RequestException extends RuntimeException {
    public RequestException(IOException cause) {
        super(cause);
    }
}
