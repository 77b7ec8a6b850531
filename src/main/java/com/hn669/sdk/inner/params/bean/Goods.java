/*
 * Holds one purchase as plain mutable state: the caller fills it through the setters, and it
 * crosses Android component boundaries as a Parcelable. writeToParcel and the protected Parcel
 * constructor must handle the fields in the same order and with the same types, and CREATOR is how
 * Android rebuilds an instance. Unset strings stay null and unset ints stay 0, and both survive
 * the Parcel round trip unchanged.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品信息
 * <p>
 * The purchase the game passes to WanSDK.pay. The price is a whole number of yuan.
 */
public class Goods implements Parcelable {

    /**
     * Sent as product_id.
     */
    private String goodsId;
    private String goodsName;
    /**
     * 价格，单位：元
     */
    private int goodsPrice;
    private String goodsDesc;
    private String roleId;
    private String roleName;
    /**
     * Game data passed through the order untouched (cp_data).
     */
    private String extraData;
    /**
     * Amount of game currency the purchase gives.
     */
    private int gainCount;
    /**
     * serverId is numeric, unlike roleId, so a text server id cannot be stored here.
     */
    private int serverId;
    private String serverName;

    /**
     * Setters store their arguments unchecked, so a negative price or a null name is kept and
     * parcelled as is.
     */
    public Goods() {
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public int getGainCount() {
        return gainCount;
    }

    public void setGainCount(int gainCount) {
        this.gainCount = gainCount;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * 0 means the Parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Declaration order; the Parcel constructor reads the same order.
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeInt(this.goodsPrice);
        dest.writeString(this.goodsDesc);
        dest.writeString(this.roleId);
        dest.writeString(this.roleName);
        dest.writeString(this.extraData);
        dest.writeInt(this.gainCount);
        dest.writeInt(this.serverId);
        dest.writeString(this.serverName);
    }

    /**
     * A string read where an int was written, or the reverse, misreads every field after it, so a
     * new field must be added to both methods at the same position.
     */
    protected Goods(Parcel in) {
        this.goodsId = in.readString();
        this.goodsName = in.readString();
        this.goodsPrice = in.readInt();
        this.goodsDesc = in.readString();
        this.roleId = in.readString();
        this.roleName = in.readString();
        this.extraData = in.readString();
        this.gainCount = in.readInt();
        this.serverId = in.readInt();
        this.serverName = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling, so it must stay public
     * static final under that name.
     */
    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel source) {
            return new Goods(source);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };
}
