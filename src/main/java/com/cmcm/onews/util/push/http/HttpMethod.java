/*
 * HTTP verbs; the name becomes the request method, and POST and PUT also send a body.
 */
package com.cmcm.onews.util.push.http;

public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE
}
