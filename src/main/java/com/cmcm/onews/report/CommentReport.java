/*
 * Builds a CommentReport record with action, content id, target id, type and state; fields go out
 * in the order first set, and setting one again replaces its value in place.
 */
package com.cmcm.onews.report;

public class CommentReport extends BaseReport<CommentReport> {

    public CommentReport setAction(int value) {
        return set("action", value);
    }

    public CommentReport setContentId(String value) {
        return set("contentId", value);
    }

    public CommentReport setTargetId(String value) {
        return set("targetId", value);
    }

    public CommentReport setType(int value) {
        return set("type", value);
    }

    public CommentReport setState(int value) {
        return set("state", value);
    }
}
