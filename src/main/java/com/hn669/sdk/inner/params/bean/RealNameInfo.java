/*
 * Tracks four flags about adult status and real-name certification, each set through a setter
 * rather than from JSON. Two derived checks combine them in pairs: isOpen uses the config and user
 * adult flags, and isNeedRealNameCertifiesBeforePayment uses the payment requirement and
 * certification flags. The class is Parcelable, and each boolean is written as one byte in a fixed
 * order.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameInfo implements Parcelable {
    public static final Creator<RealNameInfo> CREATOR = new Creator<RealNameInfo>() {
        @Override
        public RealNameInfo createFromParcel(Parcel in) {
            return new RealNameInfo(in);
        }

        @Override
        public RealNameInfo[] newArray(int size) {
            return new RealNameInfo[size];
        }
    };
    /**
     * All four flags start false, so a new instance reports isOpen() false and needs no
     * certification before payment.
     */
    private boolean userAdultState = false;
    private boolean configAdultState = false;
    //是否需要实名认证才能支付
    private boolean needRealNameCertifiesBeforePayment = false;
    private boolean realNameCertified = false;

    public RealNameInfo() {
    }

    protected RealNameInfo(Parcel in) {
        // Any nonzero byte reads as true. writeToParcel only ever writes 0 or 1.
        this.userAdultState = in.readByte() != 0;
        this.configAdultState = in.readByte() != 0;
        this.needRealNameCertifiesBeforePayment = in.readByte() != 0;
        this.realNameCertified = in.readByte() != 0;
    }

    /**
     * This is true only when the config flag is on and the user flag is off. For example, config
     * true with user false gives true, while config true with user true gives false.
     */
    public boolean isOpen() {
        return configAdultState && !userAdultState;
    }

    public void setConfigAdultState(boolean configAdultState) {
        this.configAdultState = configAdultState;
    }

    public void setUserAdultState(boolean userAdultState) {
        this.userAdultState = userAdultState;
    }

    public boolean isNeedRealNameCertifiesBeforePayment() {
        // Once realNameCertified is true, this returns false even while the payment requirement
        // stays set.
        return needRealNameCertifiesBeforePayment && !realNameCertified;
    }

    public void setNeedRealNameCertifiesBeforePayment(boolean needRealNameCertifiesBeforePayment) {
        this.needRealNameCertifiesBeforePayment = needRealNameCertifiesBeforePayment;
    }

    public boolean isRealNameCertified() {
        return realNameCertified;
    }

    public void setRealNameCertified(boolean realNameCertified) {
        this.realNameCertified = realNameCertified;
    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            object.put("isOpen", isOpen());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The byte order is userAdultState, configAdultState, needRealNameCertifiesBeforePayment,
        // realNameCertified. It matches the Parcel constructor.
        dest.writeByte(this.userAdultState ? (byte) 1 : (byte) 0);
        dest.writeByte(this.configAdultState ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needRealNameCertifiesBeforePayment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.realNameCertified ? (byte) 1 : (byte) 0);
    }
}
