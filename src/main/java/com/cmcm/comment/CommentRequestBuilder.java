package com.cmcm.comment;

/**
 * Comment requests of a live match or a live text: the earlier comments (allComments), the ones
 * newer than the last shown (newComments), or a new post (addComment); setMatchId ends the build.
 */
public class CommentRequestBuilder {
    private CommentRequest request = CommentRequest.newCommentGetRequest();
    private boolean refresh;

    /** comment/get: earlier comments, before last_cid / last_st when set. */
    public CommentRequestBuilder allComments() {
        request = CommentRequest.newCommentGetRequest();
        refresh = false;
        return this;
    }

    /** comment/refresh: comments newer than topcid / topst. */
    public CommentRequestBuilder newComments() {
        request = CommentRequest.newRefreshRequest();
        refresh = true;
        return this;
    }

    /** comment/pubx: posts content with the signed-in user's token. */
    public CommentRequestBuilder addComment() {
        request = CommentRequest.newCommentPubRequest();
        CommentRequest2.withPoster(request);
        refresh = false;
        return this;
    }

    public CommentRequestBuilder setLastCommentId(String commentId) {
        if (refresh) {
            request.setTopCid(commentId);
        } else {
            request.setLastCid(commentId);
        }
        return this;
    }

    public CommentRequestBuilder setLastTime(String time) {
        if (refresh) {
            request.setTopSt(time);
        } else {
            request.setLastSt(time);
        }
        return this;
    }

    public CommentRequestBuilder setToken(String token) {
        request.setSToken(token);
        return this;
    }

    public CommentRequestBuilder setContent(String content) {
        request.putParam("content", content);
        return this;
    }

    public CommentRequest2 setMatchId(String matchId) {
        request.setRid(matchId);
        return new CommentRequest2(request);
    }
}
