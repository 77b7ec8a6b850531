/*
 * Carries the two request fields, a channel id and a platform name, for the service named by
 * SERVICE, and moves them across a Parcel together with whatever the parent class writes.
 * writeToParcel and the Parcel constructor must keep the same order: the parent's data first, then
 * sdk_channel_id, then platform_name.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

public class UuidRequestParams extends BaseRequestParams implements Parcelable {

    private static final String SERVICE = "box_propose";

    private String sdk_channel_id;
    private String platform_name;

    public UuidRequestParams(String sdk_channel_id, String platform_name) {
        this.sdk_channel_id = sdk_channel_id;
        this.platform_name = platform_name;
    }

    public String getSdk_channel_id() {
        return sdk_channel_id;
    }

    public void setSdk_channel_id(String sdk_channel_id) {
        this.sdk_channel_id = sdk_channel_id;
    }

    public String getPlatform_name() {
        return platform_name;
    }

    public void setPlatform_name(String platform_name) {
        this.platform_name = platform_name;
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
        // The parent writes first because the Parcel constructor calls super(in) before it reads
        // these two strings. Swapping either side would shift every later read by one value.
        super.writeToParcel(dest, flags);
        dest.writeString(this.sdk_channel_id);
        dest.writeString(this.platform_name);
    }

    protected UuidRequestParams(Parcel in) {
        super(in);
        this.sdk_channel_id = in.readString();
        this.platform_name = in.readString();
    }

    public static final Creator<UuidRequestParams> CREATOR = new Creator<UuidRequestParams>() {
        @Override
        public UuidRequestParams createFromParcel(Parcel source) {
            return new UuidRequestParams(source);
        }

        @Override
        public UuidRequestParams[] newArray(int size) {
            return new UuidRequestParams[size];
        }
    };
}
