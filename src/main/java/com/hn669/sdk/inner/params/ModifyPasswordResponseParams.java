/*
 * Gives ResponseParams a concrete payload type for the modify_password reply, so the generic parse
 * has a class to build.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 修改密码的返回结果
 * <p>
 * Only the state is read; the payload is accepted as any JSON object and its content ignored.
 */
public class ModifyPasswordResponseParams extends ResponseParams<ModifyPasswordResponseParams.ModifyPasswordResponseData> {

    /**
     * Empty payload. Gson skips every key of the data object.
     */
    public static class ModifyPasswordResponseData implements Parcelable {

        /**
         * Gson needs a class it can build, and this no-argument constructor gives it one with no
         * fields to fill.
         */
        public ModifyPasswordResponseData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nothing, so the Parcel constructor must read nothing; adding a field means
         * changing both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        protected ModifyPasswordResponseData(Parcel in) {
        }

        /**
         * Android looks this CREATOR up by name to rebuild the empty object.
         */
        public static final Creator<ModifyPasswordResponseData> CREATOR = new Creator<ModifyPasswordResponseData>() {
            @Override
            public ModifyPasswordResponseData createFromParcel(Parcel source) {
                return new ModifyPasswordResponseData(source);
            }

            @Override
            public ModifyPasswordResponseData[] newArray(int size) {
                return new ModifyPasswordResponseData[size];
            }
        };
    }
}
