/*
 * Builds a CommentActionReport record of content id, action, duration and package name; a null
 * string is stored as the text null, not omitted.
 */
package com.cmcm.onews.report;

public class CommentActionReport extends BaseReport<CommentActionReport> {

    public CommentActionReport setContentId(String value) {
        return set("contentId", value);
    }

    public CommentActionReport setAction(int value) {
        return set("action", value);
    }

    public CommentActionReport setDuration(int value) {
        return set("duration", value);
    }

    public CommentActionReport setPackageName(String value) {
        return set("packageName", value);
    }
}
