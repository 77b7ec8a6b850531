/*
 * Holds an order as the server created it, every value as a string. Only the order number can be
 * read back; every other field has a setter alone, so code outside sees nothing but getOrder.
 * BelbeTorPlatform.pay relies on that number alone: a null or empty one ends the payment with code
 * 11.
 */
package com.belbetor.sdk.verify;

/**
 * A BelbeTor order as the server created it; order is the order number.
 */
public class BelbeTorOrder {

    /**
     * Set by the constructor and by setOrder; null and empty are both possible and are treated
     * alike as failure by pay.
     */
    private String order;
    private String channelOrderId;
    private String extension;
    private String appId;
    private String channelId;
    private String currency;
    /**
     * Both amounts are text, so no arithmetic or currency conversion happens here.
     */
    private String money;
    private String realMoney;
    private String username;
    private String channelUserId;
    private String userId;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    /**
     * Kept as the server sent it; no date parsing happens here.
     */
    private String createdTime;
    private String productId;
    private String productName;
    private String productDesc;
    private String notifyUrl;
    private String sdkId;

    /**
     * There is no no-argument constructor, so every order is made with a number, possibly null.
     */
    public BelbeTorOrder(String order) {
        this.order = order;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setChannelOrderId(String channelOrderId) {
        this.channelOrderId = channelOrderId;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setRealMoney(String realMoney) {
        this.realMoney = realMoney;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setSdkId(String sdkId) {
        this.sdkId = sdkId;
    }
}
