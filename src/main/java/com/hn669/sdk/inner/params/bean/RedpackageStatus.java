/*
 * Holds a red-package claim status as an int code and the button label to show with it. Gson fills
 * both from JSON, and the class is parcelled as the int followed by the String.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RedpackageStatus implements Parcelable {

    /**
     * status : 0
     * btn_text : 领取
     */

    @SerializedName("status")
    private int status;
    /**
     * This is the label text for the button. The field and its accessors keep the JSON's
     * snake_case name.
     */
    @SerializedName("btn_text")
    private String btn_text;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RedpackageStatus() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads status and then btn_text, matching this order.
        dest.writeInt(this.status);
        dest.writeString(this.btn_text);
    }

    protected RedpackageStatus(Parcel in) {
        this.status = in.readInt();
        this.btn_text = in.readString();
    }

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<RedpackageStatus> CREATOR = new Creator<RedpackageStatus>() {
        @Override
        public RedpackageStatus createFromParcel(Parcel source) {
            return new RedpackageStatus(source);
        }

        @Override
        public RedpackageStatus[] newArray(int size) {
            return new RedpackageStatus[size];
        }
    };
}
