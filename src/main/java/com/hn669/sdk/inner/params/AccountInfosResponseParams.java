/*
 * Holds the reply to the phone-based account list request. ResponseParams is parameterized with
 * AccountInfosResponseData, which carries a phone and a list of SimpleUserInfo. The JSON key
 * user_list is mapped to userInfoList through @SerializedName. The nested class writes phone and
 * then the typed list into a Parcel, and reads them back in that order.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hn669.sdk.inner.params.bean.SimpleUserInfo;

import java.util.ArrayList;

/**
 * 获取用户列表信息
 *
 */
public class AccountInfosResponseParams extends ResponseParams<AccountInfosResponseParams.AccountInfosResponseData> {

    public AccountInfosResponseParams() {
    }

    protected AccountInfosResponseParams(Parcel in) {
        super(in);
    }

    public static class AccountInfosResponseData implements Parcelable {

        private String phone;

        /**
         * Filled from the user_list key; if the response has no such key, the field stays null, so
         * check it before iterating.
         */
        @SerializedName("user_list")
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
            // writeTypedList writes a count followed by each element through SimpleUserInfo's own
            // writeToParcel; a null list is written as a -1 marker.
            dest.writeTypedList(this.userInfoList);
        }

        public AccountInfosResponseData() {
        }

        protected AccountInfosResponseData(Parcel in) {
            this.phone = in.readString();
            // Uses SimpleUserInfo.CREATOR to rebuild each element; the -1 marker for a null list
            // comes back as null, not as an empty list.
            this.userInfoList = in.createTypedArrayList(SimpleUserInfo.CREATOR);
        }

        public static final Creator<AccountInfosResponseData> CREATOR = new Creator<AccountInfosResponseData>() {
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
