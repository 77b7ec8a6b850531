/*
 * Holds popup settings: a repeat interval and its unit, int switches for the id-card, phone and
 * notice popups, the notice content, an id-card message, a game notice list and a UI type. Getters
 * report a switch as true only when its stored int is exactly 1. writeToParcel and the Parcel
 * constructor share one field order. The nested Popup and each GameNoticeModel are written and
 * read with their own class loaders.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PopupConfig implements Parcelable {
    public static final Creator<PopupConfig> CREATOR = new Creator<PopupConfig>() {
        @Override
        public PopupConfig createFromParcel(Parcel in) {
            return new PopupConfig(in);
        }

        @Override
        public PopupConfig[] newArray(int size) {
            return new PopupConfig[size];
        }
    };
    /**
     * The interval is a long, and its unit comes separately as the String in intervalUnit. The two
     * are never combined here.
     */
    @SerializedName("interval_times")
    private long intervalTimes;
    /**
     * This is an int switch. isIdcardPopupCloseEnable() is true only for the value 1, so 0, 2 or
     * -1 all read as false.
     */
    @SerializedName("u_idcard_popup_close")
    private int isIdcardPopupCloseEnable;
    /**
     * This switch starts at 1, unlike the other switches, which start at 0. An instance from the
     * no-arg constructor, or from JSON without u_idcard_popup when Gson uses that constructor,
     * therefore reports isIdcardPopup() as true.
     */
    @SerializedName("u_idcard_popup")
    private int isIdcardPopup = 1;
    @SerializedName("u_phone_popup")
    private int isPhonePopup;
    @SerializedName("u_notice_popup")
    private int isNoticePopup;
    /**
     * Nested popup content, filled from the JSON object u_notice_data. It may be null.
     */
    @SerializedName("u_notice_data")
    private Popup noticePopup;
    @SerializedName("u_idcard_msg")
    private String idcardMsg;
    /**
     * The JSON key is notice_map, but the field holds a list. It stays null when the key is
     * absent.
     */
    @SerializedName("notice_map")
    private ArrayList<GameNoticeModel> gameNoticeList;
    @SerializedName("notice_ui_type")
    private int noticeUIType;
    @SerializedName("interval_unit")
    private String intervalUnit;

    public PopupConfig() {
    }

    protected PopupConfig(Parcel in) {
        this.intervalTimes = in.readLong();
        this.isIdcardPopupCloseEnable = in.readInt();
        this.isIdcardPopup = in.readInt();
        this.isPhonePopup = in.readInt();
        this.isNoticePopup = in.readInt();
        // Passing Popup's class loader lets readParcelable find Popup.CREATOR.
        this.noticePopup = in.readParcelable(Popup.class.getClassLoader());
        this.idcardMsg = in.readString();
        // readList fills an existing list, so it must not be null
        this.gameNoticeList = new ArrayList<>();
        // Parcel.writeList writes a negative length for a null list, and readList then adds
        // nothing. A null list therefore comes back from a Parcel as an empty list.
        in.readList(this.gameNoticeList, GameNoticeModel.class.getClassLoader());
        this.noticeUIType = in.readInt();
        this.intervalUnit = in.readString();
    }

    public long getIntervalTimes() {
        return intervalTimes;
    }

    public void setIntervalTimes(long intervalTimes) {
        this.intervalTimes = intervalTimes;
    }

    /**
     * All four boolean getters use the same rule: only the stored value 1 counts as true.
     */
    public boolean isIdcardPopupCloseEnable() {
        return isIdcardPopupCloseEnable == 1;
    }

    public void setIdcardPopupCloseEnable(int idcardPopupCloseEnable) {
        isIdcardPopupCloseEnable = idcardPopupCloseEnable;
    }

    public boolean isIdcardPopup() {
        return isIdcardPopup == 1;
    }

    public void setIdcardPopup(int idcardPopup) {
        isIdcardPopup = idcardPopup;
    }

    public boolean isPhonePopup() {
        return isPhonePopup == 1;
    }

    public void setPhonePopup(int phonePopup) {
        isPhonePopup = phonePopup;
    }

    public boolean isNoticePopup() {
        return isNoticePopup == 1;
    }

    /**
     * setNoticePopup is overloaded. The int version sets the switch, and the Popup version below
     * sets the content, so an int argument always selects this one.
     */
    public void setNoticePopup(int noticePopup) {
        isNoticePopup = noticePopup;
    }

    public Popup getNoticePopup() {
        return noticePopup;
    }

    public void setNoticePopup(Popup noticePopup) {
        this.noticePopup = noticePopup;
    }

    public String getIdcardMsg() {
        return idcardMsg;
    }

    public void setIdcardMsg(String idcardMsg) {
        this.idcardMsg = idcardMsg;
    }

    public int getNoticeUIType() {
        return noticeUIType;
    }

    public void setNoticeUIType(int noticeUIType) {
        this.noticeUIType = noticeUIType;
    }

    public String getIntervalUnit() {
        return intervalUnit;
    }

    public void setIntervalUnit(String intervalUnit) {
        this.intervalUnit = intervalUnit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is long, four ints, the Popup, a String, the list, an int and a String.
        // The Parcel constructor must read the same sequence.
        dest.writeLong(this.intervalTimes);
        dest.writeInt(this.isIdcardPopupCloseEnable);
        dest.writeInt(this.isIdcardPopup);
        dest.writeInt(this.isPhonePopup);
        dest.writeInt(this.isNoticePopup);
        dest.writeParcelable(this.noticePopup, flags);
        dest.writeString(this.idcardMsg);
        dest.writeList(this.gameNoticeList);
        dest.writeInt(this.noticeUIType);
        dest.writeString(this.intervalUnit);
    }

    public ArrayList<GameNoticeModel> getGameNoticeList() {
        return gameNoticeList;
    }

    public void setGameNoticeList(ArrayList<GameNoticeModel> gameNoticeList) {
        this.gameNoticeList = gameNoticeList;
    }
}
