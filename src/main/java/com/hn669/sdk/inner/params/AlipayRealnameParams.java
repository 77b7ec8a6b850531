/*
 * Sends a real-name verification request to the service named by SERVICE, adding one code value to
 * the common BaseRequestParams fields. The code is not a constructor argument, so it is only set
 * through setCode. In a parcel it follows the base fields.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实名认证接口
 *
 */
public class AlipayRealnameParams  extends BaseRequestParams  implements Parcelable {

    /**
     * Sent under the key code; it stays null unless setCode is called.
     */
    private String code;

    public AlipayRealnameParams() {
        super();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getServiceString() {
        return SERVICE;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Appended after the base fields, matching the Parcel constructor, which reads it after
        // super(in).
        dest.writeString(this.code);
    }

    protected AlipayRealnameParams(Parcel in) {
        super(in);
        this.code = in.readString();
    }

    public static final Creator<AlipayRealnameParams> CREATOR = new Creator<AlipayRealnameParams>() {
        @Override
        public AlipayRealnameParams createFromParcel(Parcel source) {
            return new AlipayRealnameParams(source);
        }

        @Override
        public AlipayRealnameParams[] newArray(int size) {
            return new AlipayRealnameParams[size];
        }
    };

    private static final String SERVICE = "zfbUserInfoShare";

    @Override
    public int describeContents() {
        return 0;
    }
}
