/*
 * Login response whose data carries the user, a ticket and its expiry value, adult status and
 * popup settings. Several int flags are exposed as booleans by comparing them with specific
 * values. The data implements IShowPayIdcardPopup and IPasswordService so other code can query it
 * through those interfaces. The Parcel constructor reads back, in writeToParcel's order, plain
 * values, nested Parcelables and a typed list.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hn669.sdk.inner.params.bean.PopupConfig;
import com.hn669.sdk.inner.params.bean.UserInfo;

import java.util.ArrayList;

public class LoginResponseParams extends ResponseParams<LoginResponseParams.LoginResponseData> {

    public static class LoginResponseData implements IShowPayIdcardPopup, IPasswordService, Parcelable {
        private UserInfo user;
        private String ticket;
        private int expires_in;
        private int isAdult;
        /**
         * Gson key "popup" holds a single config, separate from the "popup_config" list in
         * idcardPopupConfigs.
         */
        @SerializedName("popup")
        private PopupConfig popupConfig;
        @SerializedName("pay_idcard_popup")
        private int isShowPayIdcardPopup;

        @SerializedName("need_push_window")
        private int openWindowContent;


        public UserInfo getUser() {
            return user;
        }

        public void setUser(UserInfo user) {
            this.user = user;
        }

        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public int getExpires_in() {
            return expires_in;
        }

        public void setExpires_in(int expires_in) {
            this.expires_in = expires_in;
        }

        /**
         * Any positive value counts as adult; 0 and negative values do not.
         */
        public boolean isAdult() {
            return isAdult > 0;
        }

        public void setIsAdult(int isAdult) {
            this.isAdult = isAdult;
        }

        public PopupConfig getPopupConfig() {
            return popupConfig;
        }

        public void setPopupConfig(PopupConfig popupConfig) {
            this.popupConfig = popupConfig;
        }

        @Override
        public boolean isShowPayIdcardPopup() {
            // Only exactly 1 enables the popup; 0, 2 or any other value returns false.
            return isShowPayIdcardPopup == 1;
        }

        public void setIsShowPayIdcardPopup(int isShowPayIdcardPopup) {
            this.isShowPayIdcardPopup = isShowPayIdcardPopup;
        }

        public int getOpenWindowContent() {
            return openWindowContent;
        }

        public void setOpenWindowContent(int openWindowContent) {
            this.openWindowContent = openWindowContent;
        }

        /**
         * True only for the value 2, so 1 returns false.
         */
        public boolean isOpenWindowContent(){
            return openWindowContent == 2;
        }
        @Override
        public String getPassword() {
            // Returns an empty string rather than null when there is no user; otherwise it returns
            // whatever the user's getPassword returns.
            return user != null ? user.getPassword() : "";
        }

        public static final Creator<LoginResponseData> CREATOR = new Creator<LoginResponseData>() {
            @Override
            public LoginResponseData createFromParcel(Parcel in) {
                return new LoginResponseData(in);
            }

            @Override
            public LoginResponseData[] newArray(int size) {
                return new LoginResponseData[size];
            }
        };

        public LoginResponseData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public ArrayList<PopupConfig> getIdcardPopupConfigs() {
            return idcardPopupConfigs;
        }

        public void setIdcardPopupConfigs(ArrayList<PopupConfig> idcardPopupConfigs) {
            this.idcardPopupConfigs = idcardPopupConfigs;
        }

        /**
         * Declared after the methods, but Gson still fills it from "popup_config" and it is
         * parceled last.
         */
        @SerializedName("popup_config")
        private ArrayList<PopupConfig> idcardPopupConfigs;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the object's class so readParcelable can rebuild it with the
            // class loader supplied on the reading side.
            dest.writeParcelable(this.user, flags);
            dest.writeString(this.ticket);
            dest.writeInt(this.expires_in);
            dest.writeInt(this.isAdult);
            dest.writeParcelable(this.popupConfig, flags);
            dest.writeInt(this.isShowPayIdcardPopup);
            dest.writeInt(this.openWindowContent);
            // Pairs with createTypedArrayList on read; a null list comes back as null.
            dest.writeTypedList(this.idcardPopupConfigs);
        }

        protected LoginResponseData(Parcel in) {
            // UserInfo's class loader lets readParcelable locate UserInfo's CREATOR.
            this.user = in.readParcelable(UserInfo.class.getClassLoader());
            this.ticket = in.readString();
            this.expires_in = in.readInt();
            this.isAdult = in.readInt();
            this.popupConfig = in.readParcelable(PopupConfig.class.getClassLoader());
            this.isShowPayIdcardPopup = in.readInt();
            this.openWindowContent = in.readInt();
            this.idcardPopupConfigs = in.createTypedArrayList(PopupConfig.CREATOR);
        }
    }
}
