/*
 * Response data that bundles a PayChannelPlatCoin object, a list of PlatCoinCurrency entries, a
 * list of PayChannel entries and a PlatCoinRate object. The capitalized field names are the Gson
 * keys by default, and PayList also states its key explicitly. Parceling writes and reads the four
 * values in one order: CurrencyUser, CurrencyList, PayList, Proportion.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hn669.sdk.inner.params.bean.PayChannel;
import com.hn669.sdk.inner.params.bean.PayChannelPlatCoin;
import com.hn669.sdk.inner.params.bean.PlatCoinCurrency;
import com.hn669.sdk.inner.params.bean.PlatCoinRate;

import java.util.List;

public class PlatFormCoinResponseParams extends ResponseParams<PlatFormCoinResponseParams.PlatFormCoinResponseData> {
    public static class PlatFormCoinResponseData implements Parcelable {
        /**
         * Capitalized field names are used verbatim as Gson keys, for example "CurrencyUser".
         */
        private PayChannelPlatCoin CurrencyUser;
        private List<PlatCoinCurrency> CurrencyList;
        /**
         * The annotation repeats the field name, so the key is "PayList" with or without it.
         */
        @SerializedName("PayList")
        private List<PayChannel> PayList;
        private PlatCoinRate Proportion;

        public PayChannelPlatCoin getCurrencyUser() {
            return CurrencyUser;
        }

        /**
         * Assigns the capitalized field directly; the parameter differs in case, so no this is
         * needed.
         */
        public void setCurrencyUser(PayChannelPlatCoin currencyUser) {
            CurrencyUser = currencyUser;
        }

        public List<PlatCoinCurrency> getCurrencyList() {
            return CurrencyList;
        }

        public void setCurrencyList(List<PlatCoinCurrency> currencyList) {
            CurrencyList = currencyList;
        }

        public List<PayChannel> getPayList() {
            return PayList;
        }

        public void setPayList(List<PayChannel> payList) {
            PayList = payList;
        }

        public PlatCoinRate getProportion() {
            return Proportion;
        }

        public void setProportion(PlatCoinRate proportion) {
            Proportion = proportion;
        }

        public static final Creator<PlatFormCoinResponseData> CREATOR = new Creator<PlatFormCoinResponseData>() {
            @Override
            public PlatFormCoinResponseData createFromParcel(Parcel in) {
                return new PlatFormCoinResponseData(in);
            }

            @Override
            public PlatFormCoinResponseData[] newArray(int size) {
                return new PlatFormCoinResponseData[size];
            }
        };

        public PlatFormCoinResponseData() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Single objects go through writeParcelable and lists through writeTypedList. The
            // reading constructor must use readParcelable and createTypedArrayList in the same
            // positions.
            dest.writeParcelable(this.CurrencyUser, flags);
            dest.writeTypedList(this.CurrencyList);
            dest.writeTypedList(this.PayList);
            dest.writeParcelable(this.Proportion, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected PlatFormCoinResponseData(Parcel in) {
            // Each class loader lets readParcelable find that type's CREATOR; an object written as
            // null comes back as null.
            this.CurrencyUser = in.readParcelable(PayChannelPlatCoin.class.getClassLoader());
            this.CurrencyList = in.createTypedArrayList(PlatCoinCurrency.CREATOR);
            this.PayList = in.createTypedArrayList(PayChannel.CREATOR);
            this.Proportion = in.readParcelable(PlatCoinRate.class.getClassLoader());
        }
    }
}
