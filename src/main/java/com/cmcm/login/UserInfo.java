/*
 * Holds one user's id, nickname, avatar url and description; each field is final and set only in
 * the constructor, so a changed profile needs a new instance.
 */
package com.cmcm.login;

/**
 * The signed-in user's profile.
 */
public class UserInfo {
    private final String userId;
    private final String nickName;
    private final String avatarUrl;
    private final String description;

    public UserInfo(String userId, String nickName, String avatarUrl, String description) {
        this.userId = userId;
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
        this.description = description;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDescription() {
        return description;
    }
}
