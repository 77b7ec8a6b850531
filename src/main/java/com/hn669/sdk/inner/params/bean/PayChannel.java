/*
 * Describes one payment option parsed by Gson: an integer payment type, a title, a description, an
 * icon URL, a hidden flag, a currency code with a BigDecimal amount, and a nested
 * PayChannelPlatCoin read from user_currency. getPayTypeEnum turns the integer into a PayType
 * through PayType.valueOf. All eight fields cross a Parcel in the order they are declared, each
 * through the Parcel call suited to its type.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class PayChannel implements Parcelable {

    @SerializedName("payment_type")
    private int payType;
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String description;
    @SerializedName("icon")
    private String iconUrl;
    @SerializedName("ishidden")
    private boolean isHidden;
    @SerializedName("currency")
    private String currency;
    /**
     * Kept as a BigDecimal, so an amount such as 6.80 keeps its exact digits and scale instead of
     * passing through a float.
     */
    @SerializedName("currency_amount")
    private BigDecimal currencyPrice;

    @SerializedName("user_currency")
    private PayChannelPlatCoin userCurrency;

    public PayChannelPlatCoin getUserCurrency() {
        return userCurrency;
    }

    public void setUserCurrency(PayChannelPlatCoin userCurrency) {
        this.userCurrency = userCurrency;
    }

    public PayType getPayTypeEnum(){
        // The mapping from payment_type to a PayType lives in PayType.valueOf(int). This method
        // adds no check of its own, so the result for an unlisted number depends entirely on that
        // method.
        return PayType.valueOf(payType);
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyPrice(BigDecimal currencyPrice) {
        this.currencyPrice = currencyPrice;
    }

    public BigDecimal getCurrencyPrice() {
        return currencyPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.payType);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.iconUrl);
        // The flag is stored as a single byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isHidden ? (byte) 1 : (byte) 0);
        dest.writeString(this.currency);
        // BigDecimal is not Parcelable, so it goes through Java serialization. readSerializable
        // gives back null for a null price, and the reader casts the result back to BigDecimal.
        dest.writeSerializable(this.currencyPrice);
        dest.writeParcelable(this.userCurrency, flags);
    }

    public PayChannel() {
    }

    protected PayChannel(Parcel in) {
        this.payType = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.iconUrl = in.readString();
        this.isHidden = in.readByte() != 0;
        this.currency = in.readString();
        this.currencyPrice = (BigDecimal) in.readSerializable();
        this.userCurrency = in.readParcelable(PayChannelPlatCoin.class.getClassLoader());
    }

    public static final Parcelable.Creator<PayChannel> CREATOR = new Parcelable.Creator<PayChannel>() {
        @Override
        public PayChannel createFromParcel(Parcel source) {
            return new PayChannel(source);
        }

        @Override
        public PayChannel[] newArray(int size) {
            return new PayChannel[size];
        }
    };
}
