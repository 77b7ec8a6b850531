/*
 * Holds the image URL and jump URL of an exit popup. Gson fills them from the keys img_url and
 * jump_url, or the setters do, and both strings cross a Parcel, image URL first, then jump URL.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExitPopup implements Parcelable {

    /**
     * APP弹窗显示图片
     */
    @SerializedName("img_url")
    private String imageUrl;
    /**
     * APP弹窗跳转H5链接
     */
    @SerializedName("jump_url")
    private String jumpUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public ExitPopup() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this same order. Either string may be null, since
        // writeString and readString keep a null as null.
        dest.writeString(this.imageUrl);
        dest.writeString(this.jumpUrl);
    }

    protected ExitPopup(Parcel in) {
        this.imageUrl = in.readString();
        this.jumpUrl = in.readString();
    }

    public static final Parcelable.Creator<ExitPopup> CREATOR = new Parcelable.Creator<ExitPopup>() {
        @Override
        public ExitPopup createFromParcel(Parcel source) {
            return new ExitPopup(source);
        }

        @Override
        public ExitPopup[] newArray(int size) {
            return new ExitPopup[size];
        }
    };
}
