/*
 * A mutable bean for one purchase with no checks: unset ints read 0 and unset strings read null.
 * BelbeTorSDK.pay keeps this same object as the payment in flight while the pay plugin runs. The
 * order check later reads orderID and paySuccess from it to choose the result the game is told.
 */
package com.belbetor.sdk;

/**
 * One payment: what the game sells (price in cents), the role that buys it, and the BelbeTor order id once the order exists.
 */
public class BelbeTorPayParams {

    private int buyNum;
    private int coinNum;
    private String extension;
    /**
     * Whole cents, so a price of 6.00 is stored as 600.
     */
    private int price;
    private String productId;
    private String productName;
    private String productDesc;
    private String roleId;
    private int roleLevel;
    private String roleName;
    /**
     * Role and server ids are strings here, unlike the int serverID of BelbeTorUserExtraData.
     */
    private String serverId;
    private String serverName;
    private String vip;
    private String payNotifyUrl;
    /**
     * Appears in the unpaid message of BelbeTorSDK.onPurchaseResult; e.g. order A7 gives "The
     * order A7 is not paid."
     */
    private String orderID;
    /**
     * Starts false. BelbeTorSDK.onPurchaseResult reports 10 with the channel's message when this
     * is true, and 11 otherwise.
     */
    private boolean paySuccess;

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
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

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public boolean isPaySuccess() {
        return paySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }
}
