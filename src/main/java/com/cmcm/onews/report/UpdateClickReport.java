/*
 * Fills the action and source fields of an UpdateClickReport record; each setter returns the
 * builder for chaining.
 */
package com.cmcm.onews.report;

public class UpdateClickReport extends BaseReport<UpdateClickReport> {

    public UpdateClickReport setAction(byte value) {
        return set("action", value);
    }

    public UpdateClickReport setSource(byte value) {
        return set("source", value);
    }
}
