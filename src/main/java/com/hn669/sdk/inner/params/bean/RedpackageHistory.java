/*
 * Holds one entry of a red-package history list, filled by Gson from JSON keys whose snake_case
 * names the fields and accessors keep. Money and after-balance are Strings and are never parsed as
 * numbers here. Only type is an int. The class is Parcelable, writing one int followed by four
 * Strings.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RedpackageHistory implements Parcelable {

    /**
     * type : 0
     * money : 50
     * title : 平台币派发奖励
     * after_balance : 0
     * created_at : 14小时前
     */

    @SerializedName("type")
    private int type;
    /**
     * The amount is kept as a String exactly as the JSON gives it. Any arithmetic would need
     * parsing first.
     */
    @SerializedName("money")
    private String money;
    @SerializedName("title")
    private String title;
    @SerializedName("after_balance")
    private String after_balance;
    /**
     * This is display text. The sample shows a relative phrase rather than a timestamp, so it
     * cannot be parsed as a date.
     */
    @SerializedName("created_at")
    private String created_at;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAfter_balance() {
        return after_balance;
    }

    public void setAfter_balance(String after_balance) {
        this.after_balance = after_balance;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RedpackageHistory() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is type, money, title, after_balance, created_at. The four Strings can be
        // swapped silently if the read order at the Parcel constructor drifts from this one.
        dest.writeInt(this.type);
        dest.writeString(this.money);
        dest.writeString(this.title);
        dest.writeString(this.after_balance);
        dest.writeString(this.created_at);
    }

    protected RedpackageHistory(Parcel in) {
        this.type = in.readInt();
        this.money = in.readString();
        this.title = in.readString();
        this.after_balance = in.readString();
        this.created_at = in.readString();
    }

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<RedpackageHistory> CREATOR = new Creator<RedpackageHistory>() {
        @Override
        public RedpackageHistory createFromParcel(Parcel source) {
            return new RedpackageHistory(source);
        }

        @Override
        public RedpackageHistory[] newArray(int size) {
            return new RedpackageHistory[size];
        }
    };
}
