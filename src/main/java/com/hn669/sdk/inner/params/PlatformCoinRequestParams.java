/*
 * Request for "CurrencyIndex" built from a Goods item. It copies the product id, role id and name,
 * gain count, and server id and name. Unlike the order request, it takes no goods name, price,
 * description, extra data, payment type or currency. uid must be set separately with setUid.
 * Parcel writing and reading follow the same order after the base-class fields.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hn669.sdk.inner.params.bean.Goods;

public class PlatformCoinRequestParams extends BaseRequestParams implements Parcelable {

    private static final String SERVICE = "CurrencyIndex";

    public static final Creator<PlatformCoinRequestParams> CREATOR = new Creator<PlatformCoinRequestParams>() {
        @Override
        public PlatformCoinRequestParams createFromParcel(Parcel in) {
            return new PlatformCoinRequestParams(in);
        }

        @Override
        public PlatformCoinRequestParams[] newArray(int size) {
            return new PlatformCoinRequestParams[size];
        }
    };

    private String uid;
    private String role_name;
    private int gain;
    private int server_id;
    /**
     * Defaults to "Android" and is replaced when read from a Parcel.
     */
    private String device = "Android";
    private String product_id;
    @SerializedName("role_id")
    private String roleId;
    @SerializedName("server_name")
    private String serverName;

    /**
     * A null Goods throws NullPointerException at the first getter call.
     */
    public PlatformCoinRequestParams(Goods goods){
        super();
        this.product_id = goods.getGoodsId();
        this.roleId = goods.getRoleId();
        this.role_name = goods.getRoleName();
        this.gain = goods.getGainCount();
        this.server_id = goods.getServerId();
        this.serverName = goods.getServerName();

    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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
        super.writeToParcel(dest,flags);
        dest.writeString(uid);
        // roleId comes before role_name, matching the reader.
        dest.writeString(roleId);
        dest.writeString(role_name);
        dest.writeInt(gain);
        dest.writeInt(server_id);
        dest.writeString(serverName);
        dest.writeString(device);
        // Last field; a new one must be appended here and read last in the Parcel constructor.
        dest.writeString(product_id);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getServiceString() {
        return SERVICE;
    }

    /**
     * Reads by position in writeToParcel's order, so changing only one side shifts every later
     * value.
     */
    protected PlatformCoinRequestParams(Parcel in) {
        super(in);
        uid = in.readString();
        roleId = in.readString();
        role_name = in.readString();
        gain = in.readInt();
        server_id = in.readInt();
        serverName = in.readString();
        device = in.readString();
        product_id = in.readString();
    }


}
