package com.cmcm.onews.model;

/**
 * A parser for the body of one server response.
 */
public interface ResponseParser {
    void parseResponse(String response);

    void setRaw(String raw);

    /** Receives the message of a failed request; parsers that keep none ignore it. */
    default void setErrorMessage(String message) {
    }
}
