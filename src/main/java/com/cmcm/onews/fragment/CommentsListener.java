package com.cmcm.onews.fragment;

/**
 * Callbacks from comment loading. onCommentsError receives a position passed as the error type.
 */
public interface CommentsListener {
    public void onCommentsLoaded();
    public void onCommentIdReceived(String id);
    public void onCommentsTimeUpdated(long timeStamp);
    public void onCommentsError(int type);
}
