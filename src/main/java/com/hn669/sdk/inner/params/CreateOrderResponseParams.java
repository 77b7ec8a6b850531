/*
 * Models the create-order reply: the nested data carries the pay code and the pay target, and is
 * Parcelable so it can be passed to the pay screen in an Intent.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 创建订单的返回结果
 *
 */
public class CreateOrderResponseParams extends ResponseParams<CreateOrderResponseParams.CreateOrderResponseData> {

    /**
     * The order's pay instructions. It travels to the H5 pay screen as the Intent extra
     * "weixinPay".
     */
    public static class CreateOrderResponseData implements Parcelable {
        /**
         * The pay code as text; callers check it is numeric before parsing.
         */
        private String type;
        /**
         * A page URL, or a weixin:/alipays: link handed to the wallet app.
         */
        private String pay_info;

        /**
         * Gson uses this no-argument constructor; both fields stay null until parsing fills them.
         */
        public CreateOrderResponseData() {
        }

        /**
         * Example: "2" passes the numeric check and parses to 2, while null or "abc" would make
         * Integer.parseInt throw, which is why the check has to come first.
         */
        public String getType() {
            return type;
        }

        public String getPay_info() {
            return pay_info;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * type then pay_info, the order the Parcel constructor reads.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null, so a missing pay_info survives the round trip as null.
            dest.writeString(this.type);
            dest.writeString(this.pay_info);
        }

        protected CreateOrderResponseData(Parcel in) {
            this.type = in.readString();
            this.pay_info = in.readString();
        }

        public static final Creator<CreateOrderResponseData> CREATOR = new Creator<CreateOrderResponseData>() {
            @Override
            public CreateOrderResponseData createFromParcel(Parcel source) {
                return new CreateOrderResponseData(source);
            }

            @Override
            public CreateOrderResponseData[] newArray(int size) {
                return new CreateOrderResponseData[size];
            }
        };
    }
}
