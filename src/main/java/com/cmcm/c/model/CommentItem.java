package com.cmcm.c.model;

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
}
