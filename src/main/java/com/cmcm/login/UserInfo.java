package com.cmcm.login;

/**
 * The signed-in user's profile.
 */
public class UserInfo {
    private final String userId;
    private final String nickName;
    private final String avatarUrl;

    public UserInfo(String userId, String nickName, String avatarUrl) {
        this.userId = userId;
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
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
}
