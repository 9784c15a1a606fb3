/*
 * Chooses how executeRequest delivers a successful body: decoded string, live stream, or byte
 * array.
 */
package com.cmcm.onews.util.push.http;

public enum ResponseType {
    TEXT,
    STREAM,
    BINARY
}
