/*
 * Holds the reply to the token-based account list request, with the same shape as the phone-based
 * reply: a phone and a list of SimpleUserInfo inside the nested AccountInfosResponseData. The
 * difference is the JSON key of the list, which here is list rather than user_list. So the two
 * nested classes cannot replace each other for parsing, even though their parcel layout (phone,
 * then the typed list) is identical.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hn669.sdk.inner.params.bean.SimpleUserInfo;

import java.util.ArrayList;

/**
 * 通过token获取用户列表信息
 */
public class AccountInfosTokenResponseParams extends ResponseParams<AccountInfosTokenResponseParams.AccountInfosResponseData> {

    public AccountInfosTokenResponseParams() {
    }

    protected AccountInfosTokenResponseParams(Parcel in) {
        super(in);
    }

    public static class AccountInfosResponseData implements Parcelable {

        private String phone;

        /**
         * Mapped from the list key; if the response has no such key, the field stays null.
         */
        @SerializedName("list")
        private ArrayList<SimpleUserInfo> userInfoList;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public ArrayList<SimpleUserInfo> getUserInfoList() {
            return userInfoList;
        }

        public void setUserInfoList(ArrayList<SimpleUserInfo> userInfoList) {
            this.userInfoList = userInfoList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.phone);
            // Written after phone, and the Parcel constructor reads in the same order, so adding a
            // field means changing both places together.
            dest.writeTypedList(this.userInfoList);
        }

        public AccountInfosResponseData() {
        }

        protected AccountInfosResponseData(Parcel in) {
            this.phone = in.readString();
            // A list written as null comes back as null; each element is rebuilt by
            // SimpleUserInfo.CREATOR.
            this.userInfoList = in.createTypedArrayList(SimpleUserInfo.CREATOR);
        }

        public static final Parcelable.Creator<AccountInfosResponseData> CREATOR = new Parcelable.Creator<AccountInfosResponseData>() {
            @Override
            public AccountInfosResponseData createFromParcel(Parcel source) {
                return new AccountInfosResponseData(source);
            }

            @Override
            public AccountInfosResponseData[] newArray(int size) {
                return new AccountInfosResponseData[size];
            }
        };
    }
}
