/*
 * Builds a ReportRecord record of byte channel, result and source codes plus int time and type;
 * bytes are stored as signed decimals.
 */
package com.cmcm.onews.report;

public class ReportRecord extends BaseReport<ReportRecord> {

    public ReportRecord setChannel(byte value) {
        return set("channel", value);
    }

    public ReportRecord setResult(byte value) {
        return set("result", value);
    }

    public ReportRecord setSource(byte value) {
        return set("source", value);
    }

    public ReportRecord setTime(int value) {
        return set("time", value);
    }

    public ReportRecord setType(int value) {
        return set("type", value);
    }
}
