/*
 * Carries the fields of a "CurrencyPay" request and can be passed between Android components as a
 * Parcel. The public constructor fills the fields from a Goods item plus a payment type and a
 * currency. uid is not set there and must come from setUid. The two SerializedName annotations
 * make role_id and server_name the Gson keys for roleId and serverName. writeToParcel and the
 * Parcel constructor both start with BaseRequestParams and then handle this class's fields in one
 * fixed order, so the two must change together.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hn669.sdk.inner.params.bean.Goods;

public class CreatePlatformOrderRequestParams extends BaseRequestParams implements Parcelable {
    /**
     * Returned by getServiceString as this request's service name.
     */
    private static final String SERVICE = "CurrencyPay";

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * empty array of the given size.
     */
    public static final Creator<CreatePlatformOrderRequestParams> CREATOR = new Creator<CreatePlatformOrderRequestParams>() {
        @Override
        public CreatePlatformOrderRequestParams createFromParcel(Parcel in) {
            return new CreatePlatformOrderRequestParams(in);
        }

        @Override
        public CreatePlatformOrderRequestParams[] newArray(int size) {
            return new CreatePlatformOrderRequestParams[size];
        }
    };

    private String uid;
    private String goods_name;
    /**
     * Copied unchanged from Goods.getGoodsPrice as a long, with no conversion.
     */
    private long money;
    private String desc;
    private int payment_type;
    private String role_name;
    private int gain;
    private String cp_data;
    private int server_id;
    /**
     * Defaults to "Android". The Goods constructor leaves it as is, but the Parcel constructor
     * replaces it with whatever value was written.
     */
    private String device = "Android";
    private String product_id;
    @SerializedName("role_id")
    private String roleId;
    private String currency;
    @SerializedName("server_name")
    private String serverName;

    /**
     * goods is dereferenced on the first line, so a null Goods throws NullPointerException.
     * payType and currency are stored as given, and uid stays null.
     */
    public CreatePlatformOrderRequestParams(int payType,Goods goods,String currency) {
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
        this.payment_type = payType;
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class fields go first because the Parcel constructor calls super(in) before reading
        // anything else, which keeps both sides of the stream aligned.
        super.writeToParcel(dest,flags);
        dest.writeString(uid);
        dest.writeString(goods_name);
        dest.writeLong(money);
        dest.writeString(desc);
        dest.writeInt(payment_type);
        // roleId is written before role_name, unlike the declaration order; the Parcel constructor
        // reads them in this same order.
        dest.writeString(roleId);
        dest.writeString(role_name);
        dest.writeInt(gain);
        dest.writeString(cp_data);
        dest.writeInt(server_id);
        dest.writeString(serverName);
        dest.writeString(device);
        dest.writeString(product_id);
        // currency is the last value. A new field has to be appended here and also read last in
        // the Parcel constructor.
        dest.writeString(currency);

    }

    @Override
    public int describeContents() {
        // Returns 0 because no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public String getServiceString() {
        return SERVICE;
    }

    /**
     * Each read takes the next value by position, not by name. If this order drifted from
     * writeToParcel, every later value would shift, for example an int would be read where a long
     * was written.
     */
    protected CreatePlatformOrderRequestParams(Parcel in) {
        super(in);
        uid = in.readString();
        goods_name = in.readString();
        money = in.readLong();
        desc = in.readString();
        payment_type = in.readInt();
        roleId = in.readString();
        role_name = in.readString();
        gain = in.readInt();
        cp_data = in.readString();
        server_id = in.readInt();
        serverName = in.readString();
        // Replaces the "Android" default with the parceled value, which is null if null was
        // written.
        device = in.readString();
        product_id = in.readString();
        currency = in.readString();
    }
}
