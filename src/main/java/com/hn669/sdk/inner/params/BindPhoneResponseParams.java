/*
 * Models the bind-phone and real-name reply: ResponseParams holds the shared envelope, and the
 * nested data carries the adult and certification flags plus the contact fields. The data is
 * Parcelable so it can travel in an Intent or Bundle.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 绑定手机/实名认证的返回结果
 * <p>
 * With state code 110 (ID check failed) the payload carries the customer-service contact.
 */
public class BindPhoneResponseParams extends ResponseParams<BindPhoneResponseParams.BindPhoneResponseData> {

    /**
     * The server sends int flags; the boolean accessors read any positive value as true.
     */
    public static class BindPhoneResponseData implements Parcelable {
        /**
         * Left as int to match the JSON. Example: 1 reads as adult, while 0 or a missing key
         * (default 0) reads as not adult.
         */
        private int isAdult;
        private int isRealNameCertified;
        private String contact_name;
        private String contact_pic_url;

        /**
         * Gson uses this no-argument constructor, leaving every field at its default until parsing
         * fills it.
         */
        public BindPhoneResponseData() {
        }

        public boolean isAdult() {
            return isAdult > 0;
        }

        public boolean isRealNameCertified() {
            return isRealNameCertified > 0;
        }

        public String getContact_name() {
            return contact_name;
        }

        public String getContact_pic_url() {
            return contact_pic_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * isAdult, isRealNameCertified, contact_name, contact_pic_url; the Parcel constructor
         * reads the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A field added here must be read at the same position in the Parcel constructor, or
            // every later read shifts.
            dest.writeInt(this.isAdult);
            dest.writeInt(this.isRealNameCertified);
            dest.writeString(this.contact_name);
            dest.writeString(this.contact_pic_url);
        }

        protected BindPhoneResponseData(Parcel in) {
            this.isAdult = in.readInt();
            this.isRealNameCertified = in.readInt();
            this.contact_name = in.readString();
            this.contact_pic_url = in.readString();
        }

        /**
         * Android finds this public static CREATOR by name when unparcelling, so it must keep this
         * exact name.
         */
        public static final Creator<BindPhoneResponseData> CREATOR = new Creator<BindPhoneResponseData>() {
            @Override
            public BindPhoneResponseData createFromParcel(Parcel source) {
                return new BindPhoneResponseData(source);
            }

            @Override
            public BindPhoneResponseData[] newArray(int size) {
                return new BindPhoneResponseData[size];
            }
        };
    }
}
