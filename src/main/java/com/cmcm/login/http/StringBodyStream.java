/*
 * Request body stream that holds a string's bytes in the given charset and keeps the text, so
 * logging it prints at most 1024 characters.
 */
package com.cmcm.login.http;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

class StringBodyStream extends ByteArrayInputStream {

    private String text;

    public StringBodyStream(String text, String charset) throws UnsupportedEncodingException {
        super(text.getBytes(charset));
        this.text = text;
    }

    @Override
    public String toString() {
        return HttpClient.truncate(text, 1024);
    }
}
