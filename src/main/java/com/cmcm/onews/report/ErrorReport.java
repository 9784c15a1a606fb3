/*
 * Builds an ErrorReport record of URL, code, message and extra; a null string arrives as the text
 * null.
 */
package com.cmcm.onews.report;

public class ErrorReport extends BaseReport<ErrorReport> {

    public ErrorReport setUrl(String value) {
        return set("url", value);
    }

    public ErrorReport setCode(int value) {
        return set("code", value);
    }

    public ErrorReport setMessage(String value) {
        return set("message", value);
    }

    public ErrorReport setExtra(String value) {
        return set("extra", value);
    }
}
