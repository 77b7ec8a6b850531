/*
 * Response type whose data payload holds a single uuid string, typed through the generic
 * ResponseParams base. The nested data class can travel in a Parcel, and that string is the only
 * value it writes and reads.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

public class GetUuidResponseParams extends ResponseParams<GetUuidResponseParams.UuidResponseData>{
    public static class UuidResponseData implements Parcelable {
        private String uuid;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Rebuilds UuidResponseData through the protected Parcel constructor.
         */
        public static final Creator<UuidResponseData> CREATOR = new Creator<UuidResponseData>() {
            @Override
            public UuidResponseData createFromParcel(Parcel in) {
                return new UuidResponseData(in);
            }

            @Override
            public UuidResponseData[] newArray(int size) {
                return new UuidResponseData[size];
            }
        };
        /**
         * Leaves uuid null until setUuid or deserialization fills it.
         */
        public UuidResponseData(){}
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The only value in the Parcel; the reading constructor must stay in step with it.
            dest.writeString(this.uuid);
        }

        protected UuidResponseData(Parcel in) {
            this.uuid = in.readString();
        }
    }
}
