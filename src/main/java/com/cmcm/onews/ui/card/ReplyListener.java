/*
 * Callback that takes the username to reply to; CommentItem holds one set through setListener.
 */
package com.cmcm.onews.ui.card;

public interface ReplyListener {
    void onReply(String username);
}
