/*
 * Holds a name and an int value pair filled by Gson from the JSON keys name and data. It is passed
 * between Android components as a Parcelable, with name written before data.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlatCoinRate implements Parcelable {

    @SerializedName("name")
    private String name;
    /**
     * If the data key is missing, the value stays at 0.
     */
    @SerializedName("data")
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PlatCoinRate() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads name and then data, matching this order.
        dest.writeString(this.name);
        dest.writeInt(this.data);
    }

    protected PlatCoinRate(Parcel in) {
        this.name = in.readString();
        this.data = in.readInt();
    }

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<PlatCoinRate> CREATOR = new Creator<PlatCoinRate>() {
        @Override
        public PlatCoinRate createFromParcel(Parcel source) {
            return new PlatCoinRate(source);
        }

        @Override
        public PlatCoinRate[] newArray(int size) {
            return new PlatCoinRate[size];
        }
    };
}
