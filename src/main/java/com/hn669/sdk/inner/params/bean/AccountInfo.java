/*
 * Holds one remembered account's id, name, typed password, server hash and role text. The
 * constructors set the first three, setters update the two passwords, and equals and hashCode look
 * at the username alone.
 */
package com.hn669.sdk.inner.params.bean;

import android.text.TextUtils;

/**
 * An account remembered on the device. The list is stored as Gson JSON, so the field names are
 * the storage format. Two entries with the same username are the same account: saving it again
 * replaces the old entry instead of adding a second one.
 */
public class AccountInfo {

    /**
     * Null when the two-argument constructor is used.
     */
    private String userId;
    private String username;
    /**
     * The password shown in the login form.
     */
    private String password;
    /**
     * The password hash the server returned, used for automatic login.
     */
    private String encryptPassword;
    /**
     * Role text shown next to the username in the account list; null when unknown.
     */
    private String roleInfo;

    public AccountInfo(String userId, String username, String password) {
        this.userId = userId;
        this.username = username;
        this.password = password;
    }

    public AccountInfo(String username, String password) {
        this(null, username, password);
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEncryptPassword() {
        return encryptPassword;
    }

    public void setEncryptPassword(String encryptPassword) {
        this.encryptPassword = encryptPassword;
    }

    /**
     * This class never assigns roleInfo; any value comes from the stored JSON that Gson reads
     * back.
     */
    public String getRoleInfo() {
        return roleInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of instanceof, a subclass instance can equal an AccountInfo that has the same
        // username.
        if (!(o instanceof AccountInfo)) return false;
        // Example: ("u1","a","x") equals ("u9","a","y") because only username is compared;
        // TextUtils.equals also treats two null usernames as equal.
        return TextUtils.equals(username, ((AccountInfo) o).username);
    }

    @Override
    public int hashCode() {
        // Hashes the username alone, matching equals, so equal accounts share a bucket; a null
        // username hashes to 0.
        return username != null ? username.hashCode() : 0;
    }
}
