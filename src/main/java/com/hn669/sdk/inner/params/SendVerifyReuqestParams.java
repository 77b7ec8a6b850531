/*
 * Request for the send_phone_verify service, naming either a phone or a username together with a
 * numeric type. The constructors choose the type: a VerifyType gives its ordinal, the username
 * form uses USERNAME_VERIFY and also sets the game id, and the phone-only form uses PHONE_VERIFY.
 * Instances can be parcelled after the base fields.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.hn669.sdk.inner.params.bean.VerifyType;

public class SendVerifyReuqestParams extends BaseRequestParams implements Parcelable {

    private static final String SERVICE = "send_phone_verify";

    private String username;
    private String phone;
    /**
     * Kept by the no-argument constructor and by callers that only use setters; the Parcel
     * constructor and the VerifyType-based constructors overwrite it.
     */
    private int type = 1;

    public SendVerifyReuqestParams() {
    }

    protected SendVerifyReuqestParams(Parcel in) {
        super(in);
        this.username = in.readString();
        this.phone = in.readString();
        this.type = in.readInt();
    }

    public SendVerifyReuqestParams(String phone, VerifyType verifyType) {
        this.phone = phone;
        // The value sent is the enum constant's position, so reordering the VerifyType constants
        // changes what this request sends.
        this.type = verifyType.ordinal();
    }

    /**
     * Leaves phone null and identifies the account by username instead, with the game id stored
     * through the inherited setter.
     */
    public SendVerifyReuqestParams(String username, String gameId) {
        this.username = username;
        this.type = VerifyType.USERNAME_VERIFY.ordinal();
        setGameId(gameId);
    }

    public SendVerifyReuqestParams(String phone) {
        this(phone, VerifyType.PHONE_VERIFY);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String getServiceString() {
        return SERVICE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.username);
        dest.writeString(this.phone);
        dest.writeInt(this.type);
    }

    public static final Parcelable.Creator<SendVerifyReuqestParams> CREATOR = new Parcelable.Creator<SendVerifyReuqestParams>() {
        @Override
        public SendVerifyReuqestParams createFromParcel(Parcel source) {
            return new SendVerifyReuqestParams(source);
        }

        @Override
        public SendVerifyReuqestParams[] newArray(int size) {
            return new SendVerifyReuqestParams[size];
        }
    };
}
