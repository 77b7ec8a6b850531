/*
 * Requests an Alipay auth string from the service named by SERVICE. It sends only the common
 * BaseRequestParams fields, with no extra parameters. Its parcel layout is the base layout
 * unchanged, and the Parcel constructor simply hands off to the base reader.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 返回支付宝auth_str串
 */
public class AlipayAuthRequestParams  extends BaseRequestParams  implements Parcelable {

    public AlipayAuthRequestParams() {
        // The base constructor records whether the device is detected as an emulator.
        super();
    }

    @Override
    public String getServiceString() {
        return SERVICE;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected AlipayAuthRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<AlipayAuthRequestParams> CREATOR = new Creator<AlipayAuthRequestParams>() {
        @Override
        public AlipayAuthRequestParams createFromParcel(Parcel source) {
            return new AlipayAuthRequestParams(source);
        }

        @Override
        public AlipayAuthRequestParams[] newArray(int size) {
            return new AlipayAuthRequestParams[size];
        }
    };

    private static final String SERVICE = "zfbGetAuthStr";

    @Override
    public int describeContents() {
        return 0;
    }
}
