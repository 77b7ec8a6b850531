/*
 * Carries the reply to a registration: account identity, channel and registration source, IP and
 * time values stored as longs, a status, a ticket with its lifetime, and several popup settings.
 * Gson fills RegisterResponseData from JSON, and four of its fields take keys that differ from
 * their names through SerializedName. The data is also moved between components as a Parcelable.
 * The outer class adds a CREATOR so the whole envelope, state plus payload, can be rebuilt from a
 * Parcel through the ResponseParams constructor. The data class also implements two interfaces,
 * exposing its password and whether a pay idcard popup should show.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hn669.sdk.inner.params.bean.Popup;
import com.hn669.sdk.inner.params.bean.PopupConfig;

import java.util.ArrayList;

public class RegisterResponseParams extends ResponseParams<RegisterResponseParams.RegisterResponseData> {

    public RegisterResponseParams() {
    }

    protected RegisterResponseParams(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds the envelope. ResponseParams(Parcel) reads the state, then the payload class name,
     * and reads a payload only when that name is non-empty.
     */
    public static final Creator<RegisterResponseParams> CREATOR = new Creator<RegisterResponseParams>() {
        @Override
        public RegisterResponseParams createFromParcel(Parcel source) {
            return new RegisterResponseParams(source);
        }

        @Override
        public RegisterResponseParams[] newArray(int size) {
            return new RegisterResponseParams[size];
        }
    };

    /**
     * Payload of the reply. Gson matches fields without SerializedName to JSON keys of the same
     * spelling, such as channel_id or expires_in.
     */
    public static class RegisterResponseData implements Parcelable,IShowPayIdcardPopup,IPasswordService{

        private String name;

        private int channel_id;

        private String reg_from;

        private String password;

        private long reg_ip;

        private long login_ip;

        private long reg_time;

        private long login_time;

        private int status;

        private String id;

        private Popup phone_popup;

        private Popup info_popup;

        private String ticket;

        private int expires_in;

        /**
         * JSON key popup holds a single PopupConfig, while popup_config below holds a list of
         * them. The two are separate fields and are parcelled separately.
         */
        @SerializedName("popup")
        private PopupConfig popupConfig;
        @SerializedName("is_report")
        private int isReport;
        /**
         * Kept as the raw int from the reply; isShowPayIdcardPopup turns it into a boolean.
         */
        @SerializedName("pay_idcard_popup")
        private int isShowPayIdcardPopup;
        @SerializedName("popup_config")
        private ArrayList<PopupConfig> idcardPopupConfigs;

        public PopupConfig getPopupConfig() {
            return popupConfig;
        }

        public void setPopupConfig(PopupConfig popupConfig) {
            this.popupConfig = popupConfig;
        }

        public int getIsReport() {
            return isReport;
        }

        public void setIsReport(int isReport) {
            this.isReport = isReport;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(int channel_id) {
            this.channel_id = channel_id;
        }

        public String getReg_from() {
            return reg_from;
        }

        public void setReg_from(String reg_from) {
            this.reg_from = reg_from;
        }

        @Override
        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public long getReg_ip() {
            return reg_ip;
        }

        public void setReg_ip(long reg_ip) {
            this.reg_ip = reg_ip;
        }

        public long getLogin_ip() {
            return login_ip;
        }

        public void setLogin_ip(long login_ip) {
            this.login_ip = login_ip;
        }

        public long getReg_time() {
            return reg_time;
        }

        public void setReg_time(long reg_time) {
            this.reg_time = reg_time;
        }

        public long getLogin_time() {
            return login_time;
        }

        public void setLogin_time(long login_time) {
            this.login_time = login_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Popup getPhone_popup() {
            return phone_popup;
        }

        public void setPhone_popup(Popup phone_popup) {
            this.phone_popup = phone_popup;
        }

        public Popup getInfo_popup() {
            return info_popup;
        }

        public void setInfo_popup(Popup info_popup) {
            this.info_popup = info_popup;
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

        @Override
        public boolean isShowPayIdcardPopup() {
            return isShowPayIdcardPopup == 1;
        }

        public void setIsShowPayIdcardPopup(int isShowPayIdcardPopup) {
            this.isShowPayIdcardPopup = isShowPayIdcardPopup;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeInt(this.channel_id);
            dest.writeString(this.reg_from);
            dest.writeString(this.password);
            dest.writeLong(this.reg_ip);
            dest.writeLong(this.login_ip);
            dest.writeLong(this.reg_time);
            dest.writeLong(this.login_time);
            dest.writeInt(this.status);
            dest.writeString(this.id);
            // writeParcelable writes the object's class name ahead of its contents, which is why
            // the reader passes a class loader. A null popup is written as a null marker and read
            // back as null.
            dest.writeParcelable(this.phone_popup, flags);
            dest.writeParcelable(this.info_popup, flags);
            dest.writeString(this.ticket);
            dest.writeInt(this.expires_in);
            dest.writeParcelable(this.popupConfig, flags);
            dest.writeInt(this.isShowPayIdcardPopup);
            dest.writeTypedList(this.idcardPopupConfigs);
            dest.writeInt(this.isReport);
        }

        /**
         * Lets Gson and callers create an empty instance to fill through setters; the Parcel
         * constructor is only reached through CREATOR.
         */
        public RegisterResponseData() {
        }

        /**
         * Reads in the same order writeToParcel writes. The single Popup and PopupConfig values
         * come back through readParcelable with their own class loaders, while the list is rebuilt
         * with PopupConfig.CREATOR.
         */
        protected RegisterResponseData(Parcel in) {
            this.name = in.readString();
            this.channel_id = in.readInt();
            this.reg_from = in.readString();
            this.password = in.readString();
            this.reg_ip = in.readLong();
            this.login_ip = in.readLong();
            this.reg_time = in.readLong();
            this.login_time = in.readLong();
            this.status = in.readInt();
            this.id = in.readString();
            this.phone_popup = in.readParcelable(Popup.class.getClassLoader());
            this.info_popup = in.readParcelable(Popup.class.getClassLoader());
            this.ticket = in.readString();
            this.expires_in = in.readInt();
            this.popupConfig = in.readParcelable(PopupConfig.class.getClassLoader());
            this.isShowPayIdcardPopup = in.readInt();
            this.idcardPopupConfigs = in.createTypedArrayList(PopupConfig.CREATOR);
            this.isReport = in.readInt();
        }

        public ArrayList<PopupConfig> getIdcardPopupConfigs() {
            return idcardPopupConfigs;
        }

        public void setIdcardPopupConfigs(ArrayList<PopupConfig> idcardPopupConfigs) {
            this.idcardPopupConfigs = idcardPopupConfigs;
        }

        /**
         * Used when a Parcel holds a RegisterResponseData, including the payload that
         * ResponseParams reads.
         */
        public static final Parcelable.Creator<RegisterResponseData> CREATOR = new Creator<RegisterResponseData>() {
            @Override
            public RegisterResponseData createFromParcel(Parcel source) {
                return new RegisterResponseData(source);
            }

            @Override
            public RegisterResponseData[] newArray(int size) {
                return new RegisterResponseData[size];
            }
        };
    }

}
