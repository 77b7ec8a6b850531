/*
 * Builds the bind_phone request: phone, user id and SMS code come in through the constructor,
 * while real name and ID number are optional setters for binding and certifying in one call.
 * Fields left unset stay null.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 绑定手机号，可同时提交实名信息
 *
 */
public class BindPhoneReuqestParams extends BaseRequestParams implements Parcelable {

    private static final String SERVICE = "bind_phone";

    private String phone;
    private String verify;
    private String realname;
    private String idcard;

    /**
     * The user id goes to the base field user_id.
     */
    public BindPhoneReuqestParams(String phone, String userId, String verify) {
        this.phone = phone;
        this.verify = verify;
        // setUserId is inherited, so the id travels in the base fields, which writeToParcel writes
        // before phone.
        setUserId(userId);
    }

    /**
     * Optional; without this call realname stays null, also in a Parcel copy, since writeString
     * accepts null.
     */
    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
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
     * Base fields first, then phone, verify, realname and idcard, the order the Parcel
     * constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super writes first because the Parcel constructor calls super(in) before reading phone;
        // swapping the order on either side corrupts both.
        super.writeToParcel(dest, flags);
        dest.writeString(this.phone);
        dest.writeString(this.verify);
        dest.writeString(this.realname);
        dest.writeString(this.idcard);
    }

    protected BindPhoneReuqestParams(Parcel in) {
        super(in);
        this.phone = in.readString();
        this.verify = in.readString();
        this.realname = in.readString();
        this.idcard = in.readString();
    }

    public static final Creator<BindPhoneReuqestParams> CREATOR = new Creator<BindPhoneReuqestParams>() {
        @Override
        public BindPhoneReuqestParams createFromParcel(Parcel source) {
            return new BindPhoneReuqestParams(source);
        }

        @Override
        public BindPhoneReuqestParams[] newArray(int size) {
            return new BindPhoneReuqestParams[size];
        }
    };
}
