/*
 * Asks the check_version service whether an update exists. It adds a fixed device value and an
 * optional version name to the common BaseRequestParams fields. Its constructors store the game id
 * and turn the numeric channel id into a string for the base class. Base fields are parcelled
 * first, then device and versionName.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 检查版本更新
 *
 */
public class CheckVersionRequestParams extends BaseRequestParams implements Parcelable {

    public CheckVersionRequestParams(String gameId, int channelId) {
        super();
        setGameId(gameId);
        setChannelId(String.valueOf(channelId));
    }

    public CheckVersionRequestParams() {
        // Falls back to game id "1" and channel id 1, which reaches the base as the string "1".
        this("1", 1);
    }

    @SerializedName("device")
    private String device = "android";

    @SerializedName("version_name")
    private String versionName;

    public String getDevice() {
        return device;
    }


    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String getServiceString() {
        return SERVICE;
    }

    protected CheckVersionRequestParams(Parcel in) {
        super(in);
        // Reads device and versionName after the base fields, in the same order writeToParcel
        // writes them.
        this.device = in.readString();
        this.versionName = in.readString();
    }

    public static final Creator<CheckVersionRequestParams> CREATOR = new Creator<CheckVersionRequestParams>() {
        @Override
        public CheckVersionRequestParams createFromParcel(Parcel source) {
            return new CheckVersionRequestParams(source);
        }

        @Override
        public CheckVersionRequestParams[] newArray(int size) {
            return new CheckVersionRequestParams[size];
        }
    };

    private static final String SERVICE = "check_version";

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.device);
        dest.writeString(this.versionName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
