/*
 * Carries a uid, a ticket and an expiry number, taken either from the three-argument constructor
 * or from a Parcel, and renders them as a JSON string in toString. There are no setters, so the
 * values fixed at construction are the ones written to the Parcel and to JSON.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.hn669.sdk.inner.utils.WL;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginInfo implements Parcelable {

    public LoginInfo(String uid, String ticket, int expiresIn) {
        this.uid = uid;
        this.ticket = ticket;
        this.expiresIn = expiresIn;
    }

    private String uid;
    private String ticket;
    private int expiresIn;

    @Override
    public String toString() {
        // For uid "42", ticket "abc" and expiresIn 3600, the result is
        // {"uid":"42","ticket":"abc","expiresIn":3600}. A null string drops its key, because
        // JSONObject.put with a null value removes the mapping. If put throws, whatever was added
        // before the failure is still returned.
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("ticket", ticket);
            json.put("expiresIn", expiresIn);
        } catch (JSONException e) {
            WL.e("LoginInfo", "JSONException --->");
        }

        return json.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.ticket);
        dest.writeInt(this.expiresIn);
    }

    protected LoginInfo(Parcel in) {
        this.uid = in.readString();
        this.ticket = in.readString();
        this.expiresIn = in.readInt();
    }

    public static final Parcelable.Creator<LoginInfo> CREATOR = new Parcelable.Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel source) {
            return new LoginInfo(source);
        }

        @Override
        public LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    };
}
