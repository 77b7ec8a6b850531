/*
 * Carries the result of a login check: the success flag decides code 4 or 5 in BelbeTorPlatform,
 * and a new BelbeTorToken() serves as the failure token, since success defaults to false and every
 * string to null. Only success, user id, app id and token can be read back; the channel and name
 * fields have setters alone.
 */
package com.belbetor.sdk.verify;

/**
 * The BelbeTor login the server verified; success stays false when the verification failed.
 */
public class BelbeTorToken {

    /**
     * False until setSuccess(true), so an unfilled token always reads as failed.
     */
    private boolean success;
    private String userId;
    private String appId;
    private String channelID;
    private String channelName;
    private String channelUserID;
    private String channelUserName;
    private String channelUserNick;
    private String createTime;
    /**
     * A long, unlike createTime which is text; its unit is not fixed here.
     */
    private long lastLoginTime;
    private String name;
    private String token;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelUserID(String channelUserID) {
        this.channelUserID = channelUserID;
    }

    public void setChannelUserName(String channelUserName) {
        this.channelUserName = channelUserName;
    }

    public void setChannelUserNick(String channelUserNick) {
        this.channelUserNick = channelUserNick;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
