/*
 * Float window push message filled by Gson, plus one field that only local code sets, passed on as
 * a Parcelable. Callers choose the destination through toMessageType, and may overwrite jumpType
 * or set appendString first; both are written to the Parcel, so these local changes survive the
 * hand-off to another component.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A push message shown next to the float window. jump_type names the extension bar tab it opens
 * ("card", "activity", "introduction", "customer"); any other type opens jump_url.
 */
public class WindowMessage implements Parcelable {

    @SerializedName("content")
    private String content;
    @SerializedName("icon")
    private String icon;
    @SerializedName("jump_type")
    private String jumpType;
    @SerializedName("jump_url")
    private String jumpUrl;
    /**
     * Server time of the message, in seconds; the first message's time is stored as the last push
     * time.
     */
    @SerializedName("save_time")
    private String saveTime;
    /**
     * Query text added to the tab page URL, e.g. "&id=42". Set locally, not sent by the server.
     */
    private String appendString;

    public WindowMessage() {
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getJumpType() {
        return jumpType;
    }

    /**
     * Lets local code redirect the message, since toMessageType reads the new value; for example
     * setting "customer" makes it return CUSTOMER.
     */
    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public String getAppendString() {
        return appendString;
    }

    public void setAppendString(String appendString) {
        this.appendString = appendString;
    }

    /**
     * Maps jump_type to its tab; an unknown or missing type gives NORMAL.
     */
    public WindowMessageType toMessageType() {
        // The constant is the receiver of equals, so a null jumpType falls through every branch to
        // NORMAL without a NullPointerException; matching is exact and case-sensitive, so "Card"
        // or " card" also gives NORMAL.
        if ("card".equals(jumpType)) {
            return WindowMessageType.CARD;
        } else if ("activity".equals(jumpType)) {
            return WindowMessageType.ACTIVITY;
        } else if ("introduction".equals(jumpType)) {
            return WindowMessageType.INTRODUCTION;
        } else if ("customer".equals(jumpType)) {
            return WindowMessageType.CUSTOMER;
        }
        return WindowMessageType.NORMAL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Declaration order; the Parcel constructor reads the same order.
        dest.writeString(this.content);
        dest.writeString(this.icon);
        dest.writeString(this.jumpType);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.saveTime);
        dest.writeString(this.appendString);
    }

    /**
     * Six strings in writeToParcel's order, appendString last; because all are strings, a mismatch
     * would move values between fields instead of failing.
     */
    protected WindowMessage(Parcel in) {
        this.content = in.readString();
        this.icon = in.readString();
        this.jumpType = in.readString();
        this.jumpUrl = in.readString();
        this.saveTime = in.readString();
        this.appendString = in.readString();
    }

    public static final Creator<WindowMessage> CREATOR = new Creator<WindowMessage>() {
        @Override
        public WindowMessage createFromParcel(Parcel source) {
            return new WindowMessage(source);
        }

        @Override
        public WindowMessage[] newArray(int size) {
            return new WindowMessage[size];
        }
    };
}
