/*
 * Holds one activity entry that Gson parses from the JSON keys is_end, article_id, title, thumb
 * and detail_url, and exposes it through the IActivityContent getters. The same five fields cross
 * a Parcel in one fixed order, which writeToParcel and the Parcel constructor share.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hn669.sdk.inner.content.IActivityContent;

public class ActivityInfo implements IActivityContent, Parcelable {

    @SerializedName("is_end")
    private int closure;
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("title")
    private String title;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("detail_url")
    private String detailUrl;

    @Override
    public String getActivityTitle() {
        return title;
    }

    @Override
    public String getActivityImageUrl() {
        return thumb;
    }

    @Override
    public String getActivityDetailUrl() {
        return detailUrl;
    }

    @Override
    public boolean isActivityClosure() {
        // Any non-zero is_end counts as closed, so 1 and 2 both give true. A missing key leaves
        // the default 0 and gives false.
        return closure != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // articleId has no getter here, but it still sits second in the Parcel, so the reader must
        // consume it before title.
        dest.writeInt(this.closure);
        dest.writeString(this.articleId);
        dest.writeString(this.title);
        dest.writeString(this.thumb);
        dest.writeString(this.detailUrl);
    }

    public ActivityInfo() {
    }

    protected ActivityInfo(Parcel in) {
        this.closure = in.readInt();
        this.articleId = in.readString();
        this.title = in.readString();
        this.thumb = in.readString();
        this.detailUrl = in.readString();
    }

    public static final Parcelable.Creator<ActivityInfo> CREATOR = new Parcelable.Creator<ActivityInfo>() {
        @Override
        public ActivityInfo createFromParcel(Parcel source) {
            return new ActivityInfo(source);
        }

        @Override
        public ActivityInfo[] newArray(int size) {
            return new ActivityInfo[size];
        }
    };
}
