/*
 * Request for "get_pay_channel", built with a game id, that carries a currency code and an amount.
 * The currency starts as "CNY" and can be changed with setCurrency, while currency_amount stays 0
 * unless it is set. Parceling appends these two values after the base-class fields.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

public class PayChannelReuqestParams extends BaseRequestParams implements Parcelable {
    private static final String SERVICE = "get_pay_channel";

    public static final Creator<PayChannelReuqestParams> CREATOR = new Creator<PayChannelReuqestParams>() {
        @Override
        public PayChannelReuqestParams createFromParcel(Parcel in) {
            return new PayChannelReuqestParams(in);
        }

        @Override
        public PayChannelReuqestParams[] newArray(int size) {
            return new PayChannelReuqestParams[size];
        }
    };

    /**
     * Default currency code; the gameId constructor assigns the same value again.
     */
    private String currency = "CNY";
    private long currency_amount;

    /**
     * Stores the game id through the base-class setter, then sets the currency to "CNY".
     */
    public PayChannelReuqestParams(String gameId){
        super();
        setGameId(gameId);
        currency = "CNY";
    }
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public long getCurrency_amount() {
        return currency_amount;
    }

    public void setCurrency_amount(long currency_amount) {
        this.currency_amount = currency_amount;
    }

    @Override
    public String getServiceString() {
        return SERVICE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Currency comes before the amount, and the Parcel constructor reads them in the same
        // order after super(in).
        dest.writeString(this.currency);
        dest.writeLong(this.currency_amount);
    }

    protected PayChannelReuqestParams(Parcel in) {
        super(in);
        this.currency = in.readString();
        this.currency_amount = in.readLong();
    }

}
