/*
 * Response status filled by Gson from code and msg and passed on as a Parcelable. A response
 * without a code key leaves code at its default 0, which is not the success code.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Result state of every response: code 1 is success, any other code comes with a message to show.
 */
public class State implements Parcelable {

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;

    public State() {
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // code then msg, the same order the Parcel constructor reads.
        dest.writeInt(this.code);
        dest.writeString(this.msg);
    }

    /**
     * Reads the int first and then the string, matching writeToParcel.
     */
    protected State(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
    }

    public static final Creator<State> CREATOR = new Creator<State>() {
        @Override
        public State createFromParcel(Parcel source) {
            return new State(source);
        }

        @Override
        public State[] newArray(int size) {
            return new State[size];
        }
    };
}
