/*
 * Read-only holder of the platform coin account, filled by Gson from the user_name and currency
 * keys and passed between components as a Parcelable. It has no setters, so values arrive only
 * through Gson or the Parcel constructor; a key absent from the JSON leaves its field null, and
 * that null travels through the Parcel as null.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The user's platform coin account: name and balance. The balance is text, shown as is.
 */
public class PayChannelPlatCoin implements Parcelable {

    @SerializedName("user_name")
    private String userName;
    @SerializedName("currency")
    private String currency;

    public PayChannelPlatCoin() {
    }

    public String getUserName() {
        return userName;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // userName then currency, the same order the Parcel constructor reads.
        dest.writeString(this.userName);
        dest.writeString(this.currency);
    }

    /**
     * Mirrors writeToParcel: two strings in the same order.
     */
    protected PayChannelPlatCoin(Parcel in) {
        this.userName = in.readString();
        this.currency = in.readString();
    }

    public static final Creator<PayChannelPlatCoin> CREATOR = new Creator<PayChannelPlatCoin>() {
        @Override
        public PayChannelPlatCoin createFromParcel(Parcel source) {
            return new PayChannelPlatCoin(source);
        }

        @Override
        public PayChannelPlatCoin[] newArray(int size) {
            return new PayChannelPlatCoin[size];
        }
    };
}
