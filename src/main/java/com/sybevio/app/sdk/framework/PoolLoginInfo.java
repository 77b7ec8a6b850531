/*
 * Mutable holder for one login result: every String field starts as an empty string except
 * pluginInfo, which starts as "{}", and bindInfo, which starts as null. PoolProxy.createLoginInfo
 * fills gameSimpleName, sdkSimpleName, sdkVersionCode and userType from PoolSdkConfig, and the
 * other fields keep these defaults until their setters are called. The class does no checking or
 * copying, so each getter returns whatever was last stored, including null.
 */
package com.sybevio.app.sdk.framework;

import org.json.JSONObject;

public class PoolLoginInfo {
    /**
     * Each String field defaults to "" so that a login info that was never filled in still returns
     * a non-null value from its getter.
     */
    private String result = "";
    private String gameSimpleName = "";
    private String sdkSimpleName = "";
    private String sdkVersionCode = "";
    private String userType = "";
    private String openID = "";
    private String userName = "";
    private String token = "";
    private String timestamp = "";
    private String other = "";
    private String msg = "";
    private String serverSign = "";
    private String custom = "";

    /**
     * Unlike the String fields, this one starts as null, so code that reads getBindInfo must
     * handle the case where no bind data was set.
     */
    private JSONObject bindInfo = null;// 绑定信息

    /**
     * Starts as an empty JSON object literal rather than "", so its value can be parsed as JSON
     * before any setter runs.
     */
    private String pluginInfo = "{}";

    private String sdkExt = "";

    public JSONObject getBindInfo() {
        return bindInfo;
    }

    public String getCustom() {
        return custom;
    }

    public String getGameSimpleName() {
        return gameSimpleName;
    }

    public String getMsg() {
        return msg;
    }

    public String getOpenID() {
        return openID;
    }

    public String getOther() {
        return other;
    }

    public String getPluginInfo() {
        return pluginInfo;
    }

    public String getResult() {
        return result;
    }

    public String getSdkExt() {
        return sdkExt;
    }

    public String getSdkSimpleName() {
        return sdkSimpleName;
    }

    public String getSdkVersionCode() {
        return sdkVersionCode;
    }

    public String getServerSign() {
        return serverSign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Pairs with setUserName below; the getter and setter spell the name with different capitals.
     */
    public String getUsername() {
        return userName;
    }

    public void setBindInfo(JSONObject bindInfo) {
        this.bindInfo = bindInfo;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setGameSimpleName(String gameSimpleName) {
        this.gameSimpleName = gameSimpleName;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Pairs with getOpenID; the setter writes the same openID field under a differently cased
     * name.
     */
    public void setOpenId(String openID) {
        this.openID = openID;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setPluginInfo(String pluginInfo) {
        this.pluginInfo = pluginInfo;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSdkExt(String sdkExt) {
        this.sdkExt = sdkExt;
    }

    public void setSdkSimpleName(String sdkSimpleName) {
        this.sdkSimpleName = sdkSimpleName;
    }

    public void setSdkVersionCode(String sdkVersionCode) {
        this.sdkVersionCode = sdkVersionCode;
    }

    public void setServerSign(String serverSign) {
        this.serverSign = serverSign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
