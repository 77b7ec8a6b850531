/*
 * Reply to a send-verification request, holding a phone and a code inside the ResponseParams
 * state/data envelope and parcelled as two strings.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

public class SendVerifyResponseParams extends ResponseParams<SendVerifyResponseParams.SendVerifyResponseData> {

    public SendVerifyResponseParams() {
    }

    /**
     * ResponseParams reads the state, then the payload's class name, then the
     * SendVerifyResponseData itself.
     */
    protected SendVerifyResponseParams(Parcel in) {
        super(in);
    }

    public static class SendVerifyResponseData implements Parcelable {

        private String phone;
        private String code;

        public SendVerifyResponseData() {
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.phone);
            dest.writeString(this.code);
        }

        protected SendVerifyResponseData(Parcel in) {
            this.phone = in.readString();
            this.code = in.readString();
        }

        public static final Creator<SendVerifyResponseData> CREATOR = new Creator<SendVerifyResponseData>() {
            @Override
            public SendVerifyResponseData createFromParcel(Parcel source) {
                return new SendVerifyResponseData(source);
            }

            @Override
            public SendVerifyResponseData[] newArray(int size) {
                return new SendVerifyResponseData[size];
            }
        };
    }
}
