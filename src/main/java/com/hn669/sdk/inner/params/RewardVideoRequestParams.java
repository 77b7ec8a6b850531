/*
 * Request describing one reward video event: an advert id plus two int flags, sent under the
 * service name report_video_advert. Gson serializes it with the keys advert_id, is_complete and
 * is_reward. It can also travel in a Parcel, after the BaseRequestParams fields.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RewardVideoRequestParams extends BaseRequestParams implements Parcelable {

    private static final String SERVICE = "report_video_advert";

    @SerializedName("advert_id")
    private String advertId;
    /**
     * Stored as int flags rather than booleans. Values are passed through exactly as set, and stay
     * 0 if never set.
     */
    @SerializedName("is_complete")
    private int videoCompleted;
    @SerializedName("is_reward")
    private int videoReward;

    public String getAdvertId() {
        return advertId;
    }

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public int getVideoCompleted() {
        return videoCompleted;
    }

    public void setVideoCompleted(int videoCompleted) {
        this.videoCompleted = videoCompleted;
    }

    public int getVideoReward() {
        return videoReward;
    }

    public void setVideoReward(int videoReward) {
        this.videoReward = videoReward;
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
        dest.writeString(this.advertId);
        dest.writeInt(this.videoCompleted);
        dest.writeInt(this.videoReward);
    }

    public RewardVideoRequestParams() {
    }

    protected RewardVideoRequestParams(Parcel in) {
        super(in);
        this.advertId = in.readString();
        this.videoCompleted = in.readInt();
        this.videoReward = in.readInt();
    }

    public static final Parcelable.Creator<RewardVideoRequestParams> CREATOR = new Parcelable.Creator<RewardVideoRequestParams>() {
        @Override
        public RewardVideoRequestParams createFromParcel(Parcel source) {
            return new RewardVideoRequestParams(source);
        }

        @Override
        public RewardVideoRequestParams[] newArray(int size) {
            return new RewardVideoRequestParams[size];
        }
    };
}
