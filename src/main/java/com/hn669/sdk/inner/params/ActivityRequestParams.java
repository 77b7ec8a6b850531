/*
 * Asks for the activities of a game on the recharge screen. It sends only the common
 * BaseRequestParams fields to the service named by SERVICE. It adds no fields of its own, so its
 * parcel layout is exactly the base layout.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 充值界面，查询活动
 *
 */
public class ActivityRequestParams extends BaseRequestParams implements Parcelable {

    public ActivityRequestParams(String gameId) {
        // Runs after the implicit no-arg base constructor, so the emulator flag is already set
        // before the game id is stored.
        setGameId(gameId);
    }

    public ActivityRequestParams() {
        super();
    }

    @Override
    public String getServiceString() {
        return SERVICE;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No fields beyond the base ones, so nothing is appended here.
        super.writeToParcel(dest, flags);
    }

    protected ActivityRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<ActivityRequestParams> CREATOR = new Creator<ActivityRequestParams>() {
        @Override
        public ActivityRequestParams createFromParcel(Parcel source) {
            return new ActivityRequestParams(source);
        }

        @Override
        public ActivityRequestParams[] newArray(int size) {
            return new ActivityRequestParams[size];
        }
    };

    private static final String SERVICE = "get_game_activity";

    @Override
    public int describeContents() {
        return 0;
    }
}
