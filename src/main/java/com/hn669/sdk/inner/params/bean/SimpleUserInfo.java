/*
 * Read-only account entry filled by Gson from the keys name, username, avatar, password and code,
 * and moved between components as a Parcelable. No setters exist, so the values come only from
 * Gson or the Parcel constructor; keys absent from the JSON stay null and travel as null through
 * the Parcel.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One account of a phone's account list. name is the login name; code is the login code used by
 * the box login.
 */
public class SimpleUserInfo implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("username")
    private String username;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("password")
    private String password;
    @SerializedName("code")
    private String code;

    public SimpleUserInfo() {
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPassword() {
        return password;
    }

    public String getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Declaration order; the Parcel constructor reads the same order.
        dest.writeString(this.name);
        dest.writeString(this.username);
        dest.writeString(this.avatar);
        dest.writeString(this.password);
        dest.writeString(this.code);
    }

    /**
     * Five strings in writeToParcel's order; because every field is a String, a swapped order
     * would not fail but would silently put one value into another field, for example name into
     * username.
     */
    protected SimpleUserInfo(Parcel in) {
        this.name = in.readString();
        this.username = in.readString();
        this.avatar = in.readString();
        this.password = in.readString();
        this.code = in.readString();
    }

    public static final Creator<SimpleUserInfo> CREATOR = new Creator<SimpleUserInfo>() {
        @Override
        public SimpleUserInfo createFromParcel(Parcel source) {
            return new SimpleUserInfo(source);
        }

        @Override
        public SimpleUserInfo[] newArray(int size) {
            return new SimpleUserInfo[size];
        }
    };
}
