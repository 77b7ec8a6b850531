/*
 * Version check result filled by Gson and passed on as a Parcelable, with value equality over all
 * four fields. equals and hashCode cover the same fields, so equal instances hash alike and behave
 * correctly as map keys or set members.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * The check_version result. Two instances with the same values are equal, which lets the cache
 * skip storing the same version twice.
 */
public class VersionInfo implements Parcelable {

    @SerializedName("version_name")
    private String versionName;
    @SerializedName("version_code")
    private String versionCode;
    @SerializedName("download_url")
    private String downloadUrl;
    @SerializedName("is_force")
    private int isForce;

    public VersionInfo() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VersionInfo)) return false;
        VersionInfo that = (VersionInfo) o;
        // TextUtils.equals treats two nulls as equal, so instances parsed from responses that lack
        // the same keys still compare equal.
        return isForce == that.isForce
                && TextUtils.equals(versionName, that.versionName)
                && TextUtils.equals(versionCode, that.versionCode)
                && TextUtils.equals(downloadUrl, that.downloadUrl);
    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier hash with 0 for a null string. Example: all three strings null
        // and isForce 1 gives 0, then 0, then 0, then 31*0+1 = 1.
        int result = versionName != null ? versionName.hashCode() : 0;
        result = 31 * result + (versionCode != null ? versionCode.hashCode() : 0);
        result = 31 * result + (downloadUrl != null ? downloadUrl.hashCode() : 0);
        result = 31 * result + isForce;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeString(this.versionName);
        dest.writeString(this.versionCode);
        dest.writeString(this.downloadUrl);
        dest.writeInt(this.isForce);
    }

    /**
     * Three strings and then the int, in writeToParcel's order.
     */
    protected VersionInfo(Parcel in) {
        this.versionName = in.readString();
        this.versionCode = in.readString();
        this.downloadUrl = in.readString();
        this.isForce = in.readInt();
    }

    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel source) {
            return new VersionInfo(source);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };
}
