/*
 * Builds a record sent under the table name CommentReportBuilder, with action, content id, source,
 * type and result; source here is a string, not an int.
 */
package com.cmcm.onews.report;

public class CommentReportBuilder extends BaseReport<CommentReportBuilder> {

    public CommentReportBuilder setAction(int value) {
        return set("action", value);
    }

    public CommentReportBuilder setContentId(String value) {
        return set("contentId", value);
    }

    public CommentReportBuilder setSource(String value) {
        return set("source", value);
    }

    public CommentReportBuilder setType(int value) {
        return set("type", value);
    }

    public CommentReportBuilder setResult(int value) {
        return set("result", value);
    }
}
