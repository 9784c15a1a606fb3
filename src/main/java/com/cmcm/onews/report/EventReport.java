/*
 * Builds an EventReport record carrying a name, a code and a message, all sent as text.
 */
package com.cmcm.onews.report;

public class EventReport extends BaseReport<EventReport> {

    public EventReport setName(String value) {
        return set("name", value);
    }

    public EventReport setCode(int value) {
        return set("code", value);
    }

    public EventReport setMessage(String value) {
        return set("message", value);
    }
}
