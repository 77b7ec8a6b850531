/*
 * A plain bean for one role report; every field is set from outside with no checks. The server id
 * here is a String, where BelbeTorUserExtraData has an int serverID.
 */
package com.belbetor.sdk.analytics;

/**
 * One role report for the BelbeTor server; opType is the submitted data type.
 */
public class BelbeTorUserLog {

    private int opType;
    /**
     * The user id is a String, matching BelbeTorSDK.getSDKUserID, which is null before a login is
     * verified.
     */
    private String userID;
    /**
     * appID and channelID are ints, like BelbeTorSDK.getAppID and getCurrChannel, which give 0
     * when the param is missing.
     */
    private int appID;
    private int channelID;
    private String serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    private String roleLevel;
    /**
     * deviceID is held as plain text with no format check.
     */
    private String deviceID;

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getAppID() {
        return appID;
    }

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
