/*
 * Holds the reply that carries the Alipay auth string. The nested AlipayAuthResponseData keeps a
 * single string, str, which has no @SerializedName and so is matched to the JSON key of the same
 * name. It is the only value the nested class writes to and reads from a Parcel.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 返回支付宝auth_str串
 *
 */
public class AlipayAuthResponseParams extends ResponseParams<AlipayAuthResponseParams.AlipayAuthResponseData> {

    public static class AlipayAuthResponseData  implements Parcelable {
        /**
         * Null until it is set or filled from the response; a null value round-trips through the
         * parcel as null.
         */
        private String str;

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.str);
        }

        public AlipayAuthResponseData() {
        }

        protected AlipayAuthResponseData(Parcel in) {
            this.str = in.readString();
        }

        public static final Creator<AlipayAuthResponseData> CREATOR = new Creator<AlipayAuthResponseData>() {
            @Override
            public AlipayAuthResponseData createFromParcel(Parcel source) {
                return new AlipayAuthResponseData(source);
            }

            @Override
            public AlipayAuthResponseData[] newArray(int size) {
                return new AlipayAuthResponseData[size];
            }
        };
    }
}
