/*
 * Requests the account list with a token instead of a phone and verify value. The token goes to
 * the service named by SERVICE alongside the common BaseRequestParams fields. When parcelled, base
 * fields go first and the token is appended last, which matches the order the Parcel constructor
 * reads.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通过token获取用户列表信息
 */
public class AccountInfosTokenRequestParams extends BaseRequestParams implements Parcelable {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public AccountInfosTokenRequestParams(String token) {
        this.token = token;
    }


    @Override
    public String getServiceString() {
        return SERVICE;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after super.writeToParcel so that the reading side, which calls super(in)
        // first, finds the token at the end.
        dest.writeString(this.token);
    }

    protected AccountInfosTokenRequestParams(Parcel in) {
        super(in);
        this.token = in.readString();
    }

    public static final Parcelable.Creator<AccountInfosTokenRequestParams> CREATOR = new Parcelable.Creator<AccountInfosTokenRequestParams>() {
        @Override
        public AccountInfosTokenRequestParams createFromParcel(Parcel source) {
            return new AccountInfosTokenRequestParams(source);
        }

        @Override
        public AccountInfosTokenRequestParams[] newArray(int size) {
            return new AccountInfosTokenRequestParams[size];
        }
    };

    /**
     * Handed back by getServiceString; subclasses of BaseRequestParams each supply one because the
     * base returns null.
     */
    private static final String SERVICE = "getTrumpetList";

    @Override
    public int describeContents() {
        return 0;
    }
}
