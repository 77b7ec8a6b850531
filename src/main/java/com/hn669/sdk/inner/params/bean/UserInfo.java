/*
 * Login user data filled by Gson, including the nested info_popup object, and passed on as a
 * Parcelable. Only info_popup can change after parsing, through its setter; id, name and password
 * come only from Gson or the Parcel.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The user part of a login response. password is the hash the server issued, not the plain text.
 */
public class UserInfo implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("password")
    private String password;
    @SerializedName("info_popup")
    private Popup info_popup;

    public UserInfo() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public void setInfo_popup(Popup info_popup) {
        this.info_popup = info_popup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Declaration order; the Parcel constructor reads the same order.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.password);
        // writeParcelable records the nested object's class along with its data, and a null
        // info_popup is written as null and read back as null.
        dest.writeParcelable(this.info_popup, flags);
    }

    protected UserInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.password = in.readString();
        // Passing Popup's class loader lets the nested class be found when the Parcel is unpacked.
        this.info_popup = in.readParcelable(Popup.class.getClassLoader());
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
