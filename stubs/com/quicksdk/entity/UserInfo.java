/*
 * STAND-IN for the Quick SDK (com.quicksdk), a sign-in and billing aggregator that cannot be had
 * here. A thin adapter onto the project's own account SDK, WanSDK (com.hn669.sdk.inner), with only
 * the members that com.belbetor.sdk.QuickProxy* call.
 */
package com.quicksdk.entity;

/**
 * The signed-in user: the 669 uid, its ticket as the token, and the account name.
 */
public class UserInfo {
    private final String uid;
    private final String token;
    private final String userName;

    public UserInfo(String uid, String token, String userName) {
        this.uid = uid;
        this.token = token;
        this.userName = userName;
    }

    public String getUID() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }
}
