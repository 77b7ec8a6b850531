/*
 * Builds the modify_password request: the username and new password come in through the
 * constructor, and the SMS code comes through setVerify, so verify stays null until that setter
 * runs.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 修改账号密码
 * <p>
 * Sets a new password for the username, checked with the SMS code in verify.
 */
public class ModifyPasswordReuqestParams extends BaseRequestParams implements Parcelable {

    private static final String SERVICE = "modify_password";

    /**
     * Identifies the account by name; this class sets no user id.
     */
    private String username;
    /**
     * The new password.
     */
    private String password;
    /**
     * Null until setVerify runs.
     */
    private String verify;

    /**
     * Neither value is checked; empty or null values are stored and sent as given.
     */
    public ModifyPasswordReuqestParams(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    @Override
    public String getServiceString() {
        return SERVICE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Base fields first, then username, password and verify, the order the Parcel constructor
     * reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written and read at the same position after verify, or the values
        // shift.
        super.writeToParcel(dest, flags);
        dest.writeString(this.username);
        dest.writeString(this.password);
        dest.writeString(this.verify);
    }

    protected ModifyPasswordReuqestParams(Parcel in) {
        super(in);
        this.username = in.readString();
        this.password = in.readString();
        this.verify = in.readString();
    }

    public static final Creator<ModifyPasswordReuqestParams> CREATOR = new Creator<ModifyPasswordReuqestParams>() {
        @Override
        public ModifyPasswordReuqestParams createFromParcel(Parcel source) {
            return new ModifyPasswordReuqestParams(source);
        }

        @Override
        public ModifyPasswordReuqestParams[] newArray(int size) {
            return new ModifyPasswordReuqestParams[size];
        }
    };
}
