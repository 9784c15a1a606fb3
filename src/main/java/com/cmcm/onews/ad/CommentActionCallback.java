/*
 * Declares four comment callbacks: replyComment takes a comment id, moreComment and praiseComment
 * take a CommentItem, and showHotReport takes nothing.
 */
package com.cmcm.onews.ad;

import com.cmcm.c.model.CommentItem;

public interface CommentActionCallback {
    void showHotReport();

    void replyComment(String commentId);

    void moreComment(CommentItem info);

    void praiseComment(CommentItem info);
}
