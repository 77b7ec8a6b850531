/*
 * Extends quick register with a user-chosen username and password, reusing its device fields and
 * Parcel layout and changing only the service name.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;

/**
 * 帐号注册
 * <p>
 * Username and password chosen by the user, plus the device fields that quick register sends.
 */
public class RegisterRequestParams extends QuickRegisterRequestParams {

    private static final String SERVICE = "register";

    private String username;
    private String password;

    /**
     * Implicitly calls the no-argument constructor of QuickRegisterRequestParams, so the inherited
     * fields start as that constructor leaves them.
     */
    public RegisterRequestParams(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public String getServiceString() {
        return SERVICE;
    }

    /**
     * Quick register's fields first, then these two; the Parcel constructor reads the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Quick register writes first because the Parcel constructor runs super(in) before reading
        // username and password; reordering either side corrupts the copy.
        super.writeToParcel(dest, flags);
        dest.writeString(this.username);
        dest.writeString(this.password);
    }

    protected RegisterRequestParams(Parcel in) {
        super(in);
        this.username = in.readString();
        this.password = in.readString();
    }

    /**
     * Its own CREATOR, so that unparcelling rebuilds a RegisterRequestParams rather than the
     * parent type.
     */
    public static final Creator<RegisterRequestParams> CREATOR = new Creator<RegisterRequestParams>() {
        @Override
        public RegisterRequestParams createFromParcel(Parcel source) {
            return new RegisterRequestParams(source);
        }

        @Override
        public RegisterRequestParams[] newArray(int size) {
            return new RegisterRequestParams[size];
        }
    };
}
