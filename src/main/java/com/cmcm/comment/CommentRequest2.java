package com.cmcm.comment;

import com.cmcm.config.ConfigManager;
import com.cmcm.config.LoginConfig;

/**
 * Picks the comment-server endpoint (as...Request) and fills its parameters; build() gives the
 * CommentRequest that CommentClient sends.
 */
public class CommentRequest2 {
    private CommentRequest request = CommentRequest.newCommentGetRequest();

    public CommentRequest2() {
    }

    CommentRequest2(CommentRequest request) {
        this.request = request;
    }

    /** count/add of one key (count_id): a vote, answered with the new count. */
    public CommentRequest2 asCountRequest() {
        request = CommentRequest.newCountAddRequest();
        return this;
    }

    /** count/get of a JSON array of keys (count_ids). */
    public CommentRequest2 asScoreRequest() {
        request = CommentRequest.newCountGetRequest();
        return this;
    }

    /** like/report of one comment: rid = the news id, obj_id = the comment id. */
    public CommentRequest2 asActionRequest() {
        request = CommentRequest.newLikeReportRequest();
        return this;
    }

    /** comment/top: the hot comments of one news item (rid). */
    public CommentRequest2 asListRequest() {
        request = CommentRequest.newTopRequest();
        return this;
    }

    /** comment/get: a page of comments of one news item. */
    public CommentRequest2 forList() {
        request = CommentRequest.newCommentGetRequest();
        return this;
    }

    /** comment/more: the replies of one comment (commentId). */
    public CommentRequest2 forMore() {
        request = CommentRequest.newMoreRequest();
        return this;
    }

    /** comment/pubx: posts content as userId, as a reply when commentId is set. */
    public CommentRequest2 forPost() {
        request = CommentRequest.newCommentPubRequest();
        withPoster(request);
        return this;
    }

    /** The signed-in poster's name and picture, which the comment is shown with (name, icon). */
    static void withPoster(CommentRequest request) {
        LoginConfig login = ConfigManager.getInstance().getLoginConfig();
        request.putParam("name", login.getNickname());
        request.putParam("icon", login.getAvatarUrl());
    }

    /** The news item (rid). */
    public CommentRequest2 contentId(String contentId) {
        request.setRid(contentId);
        return this;
    }

    /** Paging: the last comment already shown (last_cid). */
    public CommentRequest2 lastCommentId(String commentId) {
        request.setLastCid(commentId);
        return this;
    }

    /** Paging: the time of the last comment already shown (last_st). */
    public CommentRequest2 time(String time) {
        request.setLastSt(time);
        return this;
    }

    /** The comment whose replies are listed, or the one a post replies to (cid). */
    public CommentRequest2 commentId(String commentId) {
        request.setCid(commentId);
        return this;
    }

    public CommentRequest2 content(String content) {
        request.putParam("content", content);
        return this;
    }

    public CommentRequest2 userId(String userId) {
        request.putParam("uid", userId);
        return this;
    }

    public CommentRequest2 setKey(String key) {
        request.setCountId(key);
        return this;
    }

    public CommentRequest2 setKeys(String keys) {
        request.setCountIds(keys);
        return this;
    }

    /** The news item (content id) the request is about. */
    public CommentRequest2 setRid(String contentId) {
        request.setRid(contentId);
        return this;
    }

    /** The object acted on: the callers of CommentClient.submitCommentAction hand the comment id here. */
    public CommentRequest2 setObjId(String commentId) {
        request.setObjId(commentId);
        return this;
    }

    public CommentRequest2 setObjectType(String type) {
        request.setObjType(type);
        return this;
    }

    public CommentRequest2 setActionType(int type) {
        request.setOpType(type);
        return this;
    }

    public CommentRequest build() {
        return request;
    }
}
