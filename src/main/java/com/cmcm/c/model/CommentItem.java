package com.cmcm.c.model;

import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.cmcm.onews.util.TimeFormatter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One comment of the comment server, with the ids of the comments it quotes: its latest
 * ("recent") and first ("early") replies, linked by BaseResponse.
 */
public class CommentItem {
    private String cid;
    private String userName;
    private String userIcon;
    private boolean userHidden;
    private String time;
    private boolean loading;
    private String content;
    private String uid;
    private long praiseCount;
    private boolean praised;
    private int replyCount;
    private boolean official;
    private int contentState;
    private MediaItem media;
    private int imageIndex;
    private boolean moreReplies = true;
    private boolean loadMore;
    private boolean replyFooter;
    private boolean hotHeader;
    private boolean hotFooter;
    private boolean lastHot;
    private final SparseBooleanArray expandState = new SparseBooleanArray();
    private final List<String> recentIds = new ArrayList<String>();
    private final List<String> earlyIds = new ArrayList<String>();
    private final List<CommentItem> recentComments = new ArrayList<CommentItem>();
    private final List<CommentItem> earlyComments = new ArrayList<CommentItem>();

    /** The comment, or null when it has no "cid". */
    public static CommentItem parse(JSONObject json) {
        String cid = json.optString("cid");
        if (cid.isEmpty()) {
            return null;
        }
        CommentItem item = new CommentItem();
        item.cid = cid;
        item.userName = json.optString("name");
        item.userIcon = json.optString("icon");
        item.userHidden = json.optInt("hidden") == 1;
        item.time = json.optString("time");
        item.content = json.optString("content");
        item.uid = json.optString("uid");
        item.praiseCount = json.optLong("like_count");
        item.replyCount = json.optInt("reply_count");
        item.official = json.optInt("official") == 1;
        item.contentState = json.optInt("state");
        item.media = MediaItem.parse(json.optJSONObject("media"));
        readIds(json.optJSONArray("recent"), item.recentIds);
        readIds(json.optJSONArray("early"), item.earlyIds);
        return item;
    }

    private static void readIds(JSONArray array, List<String> ids) {
        for (int i = 0; array != null && i < array.length(); i++) {
            ids.add(array.optString(i));
        }
    }

    public String getId() {
        return cid;
    }

    /** Post time as the server sends it; the paging anchor of comment requests. */
    public String getTimestamp() {
        return time;
    }

    /** The author asked to stay anonymous. */
    public boolean isUserHidden() {
        return userHidden;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public List<String> getRecentIds() {
        return recentIds;
    }

    public List<String> getEarlyIds() {
        return earlyIds;
    }

    public void addRecentComment(CommentItem item) {
        recentComments.add(item);
    }

    public void addEarlyComment(CommentItem item) {
        earlyComments.add(item);
    }

    /** A request for this comment's card is running. */
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setCommentId(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return userName;
    }

    public String getAvatarUrl() {
        return userIcon;
    }

    public String getUid() {
        return uid;
    }

    public String getContent() {
        return content;
    }

    public void setTimestamp(String time) {
        this.time = time;
    }

    /** How long ago it was posted ("5m", "3h"...); "" without a time. */
    public String getSubtitle() {
        return TextUtils.isEmpty(time) ? "" : TimeFormatter.format(Long.parseLong(time) * 1000L);
    }

    /** 1: the text was taken down and shows a fixed notice instead. */
    public int getContentState() {
        return contentState;
    }

    public boolean isOfficial() {
        return official;
    }

    /** Collapsed state of the comment's text, by row position. */
    public SparseBooleanArray getExpandState() {
        return expandState;
    }

    /** All replies quoted in this comment's floor, the ones not sent included (at least the ones sent). */
    public int getReplyCount() {
        return Math.max(replyCount, earlyComments.size() + recentComments.size());
    }

    public List<CommentItem> getFirstReplies() {
        return earlyComments;
    }

    public List<CommentItem> getLastReplies() {
        return recentComments;
    }

    /** Replies were left out between the first and the last ones, and no load-more row stands for them yet. */
    public boolean hasMoreReplies() {
        return moreReplies && replyCount > earlyComments.size() + recentComments.size();
    }

    public void setHasMoreReplies(boolean moreReplies) {
        this.moreReplies = moreReplies;
    }

    /** A load-more row stands for the left-out replies, so the last replies count back from the total. */
    public boolean isIndexAdjusted() {
        return !moreReplies;
    }

    /** The whole floor, as loaded by a more-floor request. */
    public void setReplies(List<CommentItem> replies) {
        earlyComments.clear();
        earlyComments.addAll(replies);
        recentComments.clear();
    }

    /**
     * A new reply to parent quotes parent's floor and parent itself, where the server's answer
     * named parent but did not bring the floor. A new comment that quotes no one stays alone.
     */
    public static void linkReply(CommentItem parent, CommentItem reply) {
        if (!reply.recentIds.contains(parent.cid) || !reply.recentComments.isEmpty()) {
            return;
        }
        reply.earlyComments.addAll(parent.earlyComments);
        reply.recentComments.addAll(parent.recentComments);
        reply.recentComments.add(parent);
        reply.replyCount = parent.getReplyCount() + 1;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public long getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public boolean isReplyFooter() {
        return replyFooter;
    }

    public void setReplyFooter(boolean replyFooter) {
        this.replyFooter = replyFooter;
    }

    public boolean isHotHeader() {
        return hotHeader;
    }

    public CommentItem setHotHeader(boolean hotHeader) {
        this.hotHeader = hotHeader;
        return this;
    }

    public boolean isHotFooter() {
        return hotFooter;
    }

    public CommentItem setHotFooter(boolean hotFooter) {
        this.hotFooter = hotFooter;
        return this;
    }

    /** The last of the hot comments, whose footer row has no divider. */
    public boolean isLastHot() {
        return lastHot;
    }

    public void setLastHot(boolean lastHot) {
        this.lastHot = lastHot;
    }

    public boolean isImage() {
        return media != null && media.isImage();
    }

    public String getImageUrl() {
        return media != null ? media.getUrl() : null;
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
