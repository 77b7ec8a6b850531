/*
 * Groups payment settings: a discount, two app ids, a list of PayChannel, and one extra Parcelable
 * under the gameGears key. Gson fills the four plain fields from JSON. The object field is filled
 * only by setObject or from a Parcel. The Parcel order is discount, channel list, object, wxAppId,
 * then wxAppletOriginalId. It differs from declaration order, and writeToParcel and the Parcel
 * constructor must both follow it.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayChannelInfo implements Parcelable {

    @SerializedName("discount")
    private float discount;
    /**
     * 微信开发者appId
     */
    @SerializedName("wx_developers_appid")
    private String wxAppId;
    /**
     * 微信小程序原始ID
     */
    @SerializedName("wx_small_appid")
    private String wxAppletOriginalId;
    /**
     * 支付渠道
     */
    @SerializedName("payChannel")
    private List<PayChannel> payChannel;

    /**
     * Held under the generic Parcelable type, so callers must cast it themselves. Gson cannot build
     * an interface, so it skips this field and leaves the JSON key "gameGears" unread.
     */
    @SerializedName("gameGears")
    private transient Parcelable object;

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public String getWxAppletOriginalId() {
        return wxAppletOriginalId;
    }

    public void setWxAppletOriginalId(String wxAppletOriginalId) {
        this.wxAppletOriginalId = wxAppletOriginalId;
    }

    public List<PayChannel> getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(List<PayChannel> payChannel) {
        this.payChannel = payChannel;
    }

    public Parcelable getObject() {
        return object;
    }

    public void setObject(Parcelable object) {
        this.object = object;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public PayChannelInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.discount);
        dest.writeTypedList(this.payChannel);
        // transient affects only Gson and Java serialization, so the object still travels in the
        // Parcel, written with its class name. A null object is allowed.
        dest.writeParcelable(this.object, flags);
        dest.writeString(this.wxAppId);
        dest.writeString(this.wxAppletOriginalId);
    }

    protected PayChannelInfo(Parcel in) {
        this.discount = in.readFloat();
        this.payChannel = in.createTypedArrayList(PayChannel.CREATOR);
        // The object's class is resolved through PayChannelInfo's class loader, so its type must
        // be loadable by that loader. The read must stay third to match the write.
        this.object = in.readParcelable(PayChannelInfo.class.getClassLoader());
        this.wxAppId = in.readString();
        this.wxAppletOriginalId = in.readString();
    }

    public static final Parcelable.Creator<PayChannelInfo> CREATOR = new Parcelable.Creator<PayChannelInfo>() {
        @Override
        public PayChannelInfo createFromParcel(Parcel source) {
            return new PayChannelInfo(source);
        }

        @Override
        public PayChannelInfo[] newArray(int size) {
            return new PayChannelInfo[size];
        }
    };
}
