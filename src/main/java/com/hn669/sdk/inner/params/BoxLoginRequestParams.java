/*
 * Extends account login for the box app: it reuses every login field and the Parcel layout, and
 * adds only register_type and its own service name.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;

/**
 * 盒子登录
 * <p>
 * Login with the code handed over by the box app: the login fields without username and
 * password. register_type is a String here, while the register requests send it as a number.
 */
public class BoxLoginRequestParams extends LoginRequestParams {

    private static final String SERVICE = "box_login";

    private String register_type;

    public BoxLoginRequestParams() {
        // username and password are null here, and LoginRequestParams has no setter for them, so a
        // box login sends both as null.
        super(null, null);
    }

    public void setRegister_type(String register_type) {
        this.register_type = register_type;
    }

    @Override
    public String getServiceString() {
        return SERVICE;
    }

    /**
     * The login fields first, then register_type; the Parcel constructor reads the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // register_type comes after all login fields because the Parcel constructor reads it only
        // after super(in) has consumed them.
        super.writeToParcel(dest, flags);
        dest.writeString(this.register_type);
    }

    protected BoxLoginRequestParams(Parcel in) {
        super(in);
        this.register_type = in.readString();
    }

    public static final Creator<BoxLoginRequestParams> CREATOR = new Creator<BoxLoginRequestParams>() {
        @Override
        public BoxLoginRequestParams createFromParcel(Parcel source) {
            return new BoxLoginRequestParams(source);
        }

        @Override
        public BoxLoginRequestParams[] newArray(int size) {
            return new BoxLoginRequestParams[size];
        }
    };
}
