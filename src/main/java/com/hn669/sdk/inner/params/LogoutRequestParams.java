/*
 * Logout request with no fields of its own. It supplies the "logout" service name and leaves
 * everything else, including parceling, to BaseRequestParams.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

public class LogoutRequestParams extends BaseRequestParams implements Parcelable {

    private static final String SERVICE = "logout";

    public static final Creator<LogoutRequestParams> CREATOR = new Creator<LogoutRequestParams>() {
        @Override
        public LogoutRequestParams createFromParcel(Parcel in) {
            return new LogoutRequestParams(in);
        }

        @Override
        public LogoutRequestParams[] newArray(int size) {
            return new LogoutRequestParams[size];
        }
    };

    /**
     * All state comes from the base-class defaults.
     */
    public LogoutRequestParams() {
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
        // Writes only base fields, matching the Parcel constructor, which reads only through
        // super(in).
        super.writeToParcel(dest, flags);
    }

    protected LogoutRequestParams(Parcel in) {
        super(in);
    }

}
