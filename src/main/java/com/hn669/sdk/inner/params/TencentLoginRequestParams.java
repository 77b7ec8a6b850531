/*
 * Login request for the txonemobile service, carrying a token and a carrier string that are both
 * supplied at construction. It can be parcelled, writing the BaseRequestParams fields first and
 * then token and carrier.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

public class TencentLoginRequestParams extends BaseRequestParams implements Parcelable{

    private static final String SERVICE = "txonemobile";

    private String token;
    private String carrier;

    public TencentLoginRequestParams(String token, String carrier) {
        this.token = token;
        this.carrier = carrier;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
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
        dest.writeString(this.token);
        dest.writeString(this.carrier);
    }

    protected TencentLoginRequestParams(Parcel in) {
        super(in);
        this.token = in.readString();
        this.carrier = in.readString();
    }

    public static final Parcelable.Creator<TencentLoginRequestParams> CREATOR = new Parcelable.Creator<TencentLoginRequestParams>() {
        @Override
        public TencentLoginRequestParams createFromParcel(Parcel source) {
            return new TencentLoginRequestParams(source);
        }

        @Override
        public TencentLoginRequestParams[] newArray(int size) {
            return new TencentLoginRequestParams[size];
        }
    };
}
