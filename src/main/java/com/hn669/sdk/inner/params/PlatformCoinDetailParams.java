/*
 * Request for "CurrencyLog" that adds a uid to the base parameters. Of the two public
 * constructors, one sets the game id through the base setter and the other leaves it at the base
 * default. uid is parceled after the base fields.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

public class PlatformCoinDetailParams extends BaseRequestParams implements Parcelable {
    public static final Creator<PlatformCoinDetailParams> CREATOR = new Creator<PlatformCoinDetailParams>() {
        @Override
        public PlatformCoinDetailParams createFromParcel(Parcel in) {
            return new PlatformCoinDetailParams(in);
        }

        @Override
        public PlatformCoinDetailParams[] newArray(int size) {
            return new PlatformCoinDetailParams[size];
        }
    };
    private static final String SERVICE = "CurrencyLog";
    private String uid;

    /**
     * The game id goes to BaseRequestParams; uid still needs setUid.
     */
    public PlatformCoinDetailParams(String gameId){
        setGameId(gameId);
    }
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    public PlatformCoinDetailParams() {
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
        // uid is last, matching the final read in the Parcel constructor.
        dest.writeString(this.uid);
    }

    protected PlatformCoinDetailParams(Parcel in) {
        super(in);
        this.uid = in.readString();
    }

}
