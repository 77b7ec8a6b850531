/*
 * Holds one platform-coin amount option, filled by Gson from the JSON keys currency, give and
 * give_text. It is carried between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlatCoinCurrency implements Parcelable {

    /**
     * currency : 50
     * give : 0
     * give_text : 无赠送平台币
     */

    @SerializedName("currency")
    private int currency;
    /**
     * If the JSON omits this key, the value stays at the int default of 0.
     */
    @SerializedName("give")
    private int give;
    @SerializedName("give_text")
    private String giveText;

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public int getGive() {
        return give;
    }

    public void setGive(int give) {
        this.give = give;
    }

    public String getGiveText() {
        return giveText;
    }

    public void setGiveText(String giveText) {
        this.giveText = giveText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No-arg constructor that Gson can use when building instances from JSON.
     */
    public PlatCoinCurrency() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is currency, give, then giveText. The Parcel constructor below reads in
        // exactly this order, so reordering one side shifts every value read after it.
        dest.writeInt(this.currency);
        dest.writeInt(this.give);
        dest.writeString(this.giveText);
    }

    protected PlatCoinCurrency(Parcel in) {
        this.currency = in.readInt();
        this.give = in.readInt();
        this.giveText = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel. It delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<PlatCoinCurrency> CREATOR = new Creator<PlatCoinCurrency>() {
        @Override
        public PlatCoinCurrency createFromParcel(Parcel source) {
            return new PlatCoinCurrency(source);
        }

        @Override
        public PlatCoinCurrency[] newArray(int size) {
            return new PlatCoinCurrency[size];
        }
    };
}
