/*
 * Holds one platform-coin record from a JSON list, with amount text, record type text, ids,
 * creation time text and an int type. Every field except type is kept as a String for display. The
 * class is Parcelable, and its write and read sequences must match field for field.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlatCoinDetal implements Parcelable {

    /**
     * currency_text : 50
     * type_text : 平台币充值
     * id : 3
     * user_id
     * createtime_text : 2017-11-04 08:49:21
     * type : 0
     */

    @SerializedName("currency_text")
    private String currencyText;
    /**
     * The memo field is filled from the JSON key type_text, not from a key named memo, so JSON
     * renames must change the annotation and not the field.
     */
    @SerializedName("type_text")
    private String memo;
    /**
     * Both id and userId are Strings even where the sample shows numbers. No numeric handling
     * happens here.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("createtime_text")
    private String createtimeText;
    /**
     * This is the only int field, and it defaults to 0 when the key is absent.
     */
    @SerializedName("type")
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCurrencyText() {
        return currencyText;
    }

    public void setCurrencyText(String currencyText) {
        this.currencyText = currencyText;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreatetimeText() {
        return createtimeText;
    }

    public void setCreatetimeText(String createtimeText) {
        this.createtimeText = createtimeText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PlatCoinDetal() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is five Strings (currencyText, memo, id, userId, createtimeText)
        // followed by one int. Because the five Strings share a type, swapping two of them on only
        // one side gives no error; the values simply trade places.
        dest.writeString(this.currencyText);
        dest.writeString(this.memo);
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.createtimeText);
        dest.writeInt(this.type);
    }

    protected PlatCoinDetal(Parcel in) {
        this.currencyText = in.readString();
        this.memo = in.readString();
        this.id = in.readString();
        this.userId = in.readString();
        this.createtimeText = in.readString();
        this.type = in.readInt();
    }

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<PlatCoinDetal> CREATOR = new Creator<PlatCoinDetal>() {
        @Override
        public PlatCoinDetal createFromParcel(Parcel source) {
            return new PlatCoinDetal(source);
        }

        @Override
        public PlatCoinDetal[] newArray(int size) {
            return new PlatCoinDetal[size];
        }
    };
}
