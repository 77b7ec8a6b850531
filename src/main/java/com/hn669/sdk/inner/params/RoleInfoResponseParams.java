/*
 * Supplies a concrete, field-free payload class for the role_upload reply, so the generic
 * ResponseParams parse has something to build.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上传角色信息的返回结果
 * <p>
 * Only the state is read; the payload is accepted as any JSON object and its content ignored.
 */
public class RoleInfoResponseParams extends ResponseParams<RoleInfoResponseParams.RoleInfoResponseData> {

    /**
     * Empty payload. Gson skips every key of the data object.
     */
    public static class RoleInfoResponseData implements Parcelable {

        /**
         * Gson uses this no-argument constructor; the class has no fields to fill.
         */
        public RoleInfoResponseData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nothing, and the Parcel constructor reads nothing; a new field must be added to
         * both at once.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        protected RoleInfoResponseData(Parcel in) {
        }

        /**
         * Found by name when unparcelling; it simply builds a new empty object.
         */
        public static final Creator<RoleInfoResponseData> CREATOR = new Creator<RoleInfoResponseData>() {
            @Override
            public RoleInfoResponseData createFromParcel(Parcel source) {
                return new RoleInfoResponseData(source);
            }

            @Override
            public RoleInfoResponseData[] newArray(int size) {
                return new RoleInfoResponseData[size];
            }
        };
    }
}
