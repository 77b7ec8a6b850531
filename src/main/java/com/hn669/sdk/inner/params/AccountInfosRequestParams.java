/*
 * Carries a phone number and a verify value as parameters for the service named by SERVICE, on top
 * of the common fields that BaseRequestParams holds. The object can cross a Parcel. writeToParcel
 * lets the base class write its fields first and then appends phone and verify. The Parcel
 * constructor reads them back in that same order.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取用户列表信息
 */
public class AccountInfosRequestParams extends BaseRequestParams implements Parcelable {

    /**
     * Written into the parcel before verify; a null value round-trips as null.
     */
    private String phone;

    private String verify;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public AccountInfosRequestParams(String phone, String verify) {
        this.phone = phone;
        this.verify = verify;
    }

    @Override
    public String getServiceString() {
        return SERVICE;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields must come first because the Parcel constructor calls super(in) before
        // reading phone and verify; swapping the order would shift every value that follows.
        super.writeToParcel(dest, flags);
        dest.writeString(this.phone);
        dest.writeString(this.verify);
    }

    protected AccountInfosRequestParams(Parcel in) {
        super(in);
        this.phone = in.readString();
        this.verify = in.readString();
    }

    public static final Creator<AccountInfosRequestParams> CREATOR = new Creator<AccountInfosRequestParams>() {
        @Override
        public AccountInfosRequestParams createFromParcel(Parcel source) {
            return new AccountInfosRequestParams(source);
        }

        @Override
        public AccountInfosRequestParams[] newArray(int size) {
            return new AccountInfosRequestParams[size];
        }
    };

    /**
     * Returned by getServiceString; each request subclass supplies its own name because the base
     * class returns null.
     */
    private static final String SERVICE = "phone_user_list";

    @Override
    public int describeContents() {
        return 0;
    }
}
