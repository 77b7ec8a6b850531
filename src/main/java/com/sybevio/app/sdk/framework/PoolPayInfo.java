/*
 * Mutable bean for one purchase request, filled by the game and read field by field into the
 * create-order body. Every value is a string and none is checked here. A field that is never set
 * stays null.
 */
package com.sybevio.app.sdk.framework;

/**
 * What the game wants to buy: amount in yuan (e.g. "6" or "32.8"), the product, the role that
 * buys it, and a custom string that comes back with the result.
 */
public class PoolPayInfo {
    /**
     * Kept as text so that an amount such as "32.8" reaches the server exactly as written, with no
     * float rounding.
     */
    private String amount;
    private String productId;
    private String productName;
    private String roleID;
    private String roleName;
    /**
     * Text here, unlike the Integer level that PoolReport sends for role events.
     */
    private String roleLevel;
    private String serverID;
    private String serverName;
    /**
     * Sent as "custom" in the create-order request body.
     */
    private String custom;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }
}
