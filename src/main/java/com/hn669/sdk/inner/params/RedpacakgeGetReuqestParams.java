/*
 * Request payload for the getHongbao service, identifying a role and server, a MAC address and a
 * hongbao_id chosen by the caller. Like the other request types, it supplies its service name to
 * the signed envelope. It can be parcelled, writing the base class first and then its four
 * strings.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

public class RedpacakgeGetReuqestParams extends BaseRequestParams implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getServiceString() {
        return SERVICE;
    }

    private static final String SERVICE = "getHongbao";

    private String role_id;
    private String server_id;
    private String macAddress;

    /**
     * Declared after the shared role, server and MAC fields and parcelled last; its accessors
     * appear further down the class.
     */
    private String hongbao_id;

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.role_id);
        dest.writeString(this.server_id);
        dest.writeString(this.macAddress);
        dest.writeString(this.hongbao_id);
    }

    public RedpacakgeGetReuqestParams() {
    }

    /**
     * Reads the four strings back in the order they were written, hongbao_id last, so inserting a
     * field anywhere else would shift every later value.
     */
    protected RedpacakgeGetReuqestParams(Parcel in) {
        super(in);
        this.role_id = in.readString();
        this.server_id = in.readString();
        this.macAddress = in.readString();
        this.hongbao_id = in.readString();
    }

    public String getHongbao_id() {
        return hongbao_id;
    }

    public void setHongbao_id(String hongbao_id) {
        this.hongbao_id = hongbao_id;
    }

    public static final Creator<RedpacakgeGetReuqestParams> CREATOR = new Creator<RedpacakgeGetReuqestParams>() {
        @Override
        public RedpacakgeGetReuqestParams createFromParcel(Parcel source) {
            return new RedpacakgeGetReuqestParams(source);
        }

        @Override
        public RedpacakgeGetReuqestParams[] newArray(int size) {
            return new RedpacakgeGetReuqestParams[size];
        }
    };
}
