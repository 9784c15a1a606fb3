package com.cmcm.onews.fragment;

/**
 * Callbacks from comment loading. onCommentsError receives the error code of a failed post: 2
 * when the response is rate limited, which the hosts answer by asking for a login, otherwise 1.
 */
public interface CommentsListener {
    public void onCommentsLoaded();
    public void onCommentIdReceived(String id);
    public void onCommentCountUpdated(long count);
    public void onCommentsError(int type);
}
