/*
 * Builds the order-creation request sent to the orderCreate service. The main constructor copies
 * product id, name, price, description, role, server, extra data and gain count from a Goods
 * object. It sets uid and payment_type from its arguments, and the shorter constructors pass null
 * and 0 for those. Under Gson, fields without @SerializedName are keyed by their own names, so
 * names such as goods_name and cp_data are part of the wire format. Base fields are parcelled
 * first, then the thirteen order fields in a fixed order.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hn669.sdk.inner.params.bean.Goods;

/**
 * 创建订单
 *
 */
public class CreateOrderRequestParams extends BaseRequestParams implements Parcelable {

    private String uid;
    private String goods_name;
    /**
     * Stored as a long and parcelled with writeLong; at construction it takes the value of
     * goods.getGoodsPrice().
     */
    private long money;
    private String desc;
    /**
     * Numeric payment type; it is 0 when the object is built through the Goods-only constructor.
     */
    private int payment_type;
    /**
     * Sent under role_id, while role_name is sent under its own field name.
     */
    @SerializedName("role_id")
    private String roleId;
    private String role_name;
    /**
     * Filled from goods.getGainCount() and parcelled as an int.
     */
    private int gain;
    private String cp_data;
    /**
     * Parcelled with writeInt and readInt, so changing its type means changing both sides of the
     * parcel code.
     */
    private int server_id;
    @SerializedName("server_name")
    private String serverName;
    /**
     * Defaults to "Android" for every constructor; setDevice can replace it.
     */
    private String device = "Android";
    private String product_id;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public int getGain() {
        return gain;
    }

    public void setGain(int gain) {
        this.gain = gain;
    }

    public String getCp_data() {
        return cp_data;
    }

    public void setCp_data(String cp_data) {
        this.cp_data = cp_data;
    }

    public int getServer_id() {
        return server_id;
    }

    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * goods is dereferenced on the first line, so a null goods throws NullPointerException before
     * any field is set.
     */
    public CreateOrderRequestParams(String uid, String desc, int payment_type, int money, Goods goods) {
        this.product_id = goods.getGoodsId();
        this.goods_name = goods.getGoodsName();
        this.money = goods.getGoodsPrice();
        this.desc = goods.getGoodsDesc();
        this.roleId = goods.getRoleId();
        this.role_name = goods.getRoleName();
        this.cp_data = goods.getExtraData();
        this.gain = goods.getGainCount();
        this.server_id = goods.getServerId();
        this.serverName = goods.getServerName();
        this.uid = uid;
        this.payment_type = payment_type;
    }
    public CreateOrderRequestParams(Goods goods) {
        // Leaves uid null and payment_type 0; every goods-derived field is still filled.
        this(null, null, 0, 0, goods);
    }

    public CreateOrderRequestParams(int payment_type, Goods goods) {
        // Same as the Goods-only form but keeps the given payment type, so uid stays null.
        this(null, null, payment_type, 0, goods);
    }

    @Override
    public String getServiceString() {
        return SERVICE;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor, and each type
        // must pair up: writeLong for money with readLong, writeInt for payment_type with readInt.
        super.writeToParcel(dest, flags);
        dest.writeString(this.uid);
        dest.writeString(this.goods_name);
        dest.writeLong(this.money);
        dest.writeString(this.desc);
        dest.writeInt(this.payment_type);
        dest.writeString(this.roleId);
        dest.writeString(this.role_name);
        dest.writeInt(this.gain);
        dest.writeString(this.cp_data);
        dest.writeInt(this.server_id);
        dest.writeString(this.serverName);
        dest.writeString(this.device);
        dest.writeString(this.product_id);

    }

    protected CreateOrderRequestParams(Parcel in) {
        // Reads the base fields through super(in) first, then the order fields in write order; the
        // device read here replaces the "Android" default.
        super(in);
        this.uid = in.readString();
        this.goods_name = in.readString();
        this.money = in.readLong();
        this.desc = in.readString();
        this.payment_type = in.readInt();
        this.roleId = in.readString();
        this.role_name = in.readString();
        this.gain = in.readInt();
        this.cp_data = in.readString();
        this.server_id = in.readInt();
        this.serverName = in.readString();
        this.device = in.readString();
        this.product_id = in.readString();
    }

    public static final Creator<CreateOrderRequestParams> CREATOR = new Creator<CreateOrderRequestParams>() {
        @Override
        public CreateOrderRequestParams createFromParcel(Parcel source) {
            return new CreateOrderRequestParams(source);
        }

        @Override
        public CreateOrderRequestParams[] newArray(int size) {
            return new CreateOrderRequestParams[size];
        }
    };

    /**
     * Returned by getServiceString to select the backend service.
     */
    private static final String SERVICE = "orderCreate";

    @Override
    public int describeContents() {
        return 0;
    }
}
