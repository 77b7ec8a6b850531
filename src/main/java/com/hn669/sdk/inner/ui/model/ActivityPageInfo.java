/*
 * Holds a list of page URLs plus the index of the one to show, filled from JSON fields "key" and
 * "show_url_list" and passed between components as a Parcelable. Lookups clamp the index into the
 * list and fall back to a default URL when the list is null or empty, so an out-of-range index
 * never throws.
 */
package com.hn669.sdk.inner.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 类描述：用于控制界面加载的 url (轮询转换)
 *
 */

public class ActivityPageInfo implements Parcelable {

    /**
     * Returned by lookups whenever the list is null or empty.
     */
    public static final String DEFAULT_URL = "https://www.gamesite.example";
    /**
     * 当前url 显示的索引
     */
    @SerializedName("key")
    private int currentUrlIndex;

    /**
     * 需要轮询显示的url
     */
    @SerializedName("show_url_list")
    private List<String> activityPageUrlList;

    public ActivityPageInfo() {
    }

    public int getCurrentUrlIndex() {
        return currentUrlIndex;
    }

    public void setCurrentUrlIndex(int currentUrlIndex) {
        this.currentUrlIndex = currentUrlIndex;
    }

    public List<String> getActivityPageUrlList() {
        return activityPageUrlList;
    }

    public void setActivityPageUrlList(List<String> activityPageUrlList) {
        this.activityPageUrlList = activityPageUrlList;
    }

    public String getCurrentPageUrl() {
        return getPageUrl(currentUrlIndex);
    }

    public String getPageUrl(int urlIndex) {
        if (activityPageUrlList != null && !activityPageUrlList.isEmpty()) {
            // Clamps to the range 0 through size-1. With 3 URLs, index 5 gives min(5,2)=2, and
            // index -1 gives max(-1,0)=0.
            int currentUrlIndex = Math.max(Math.min(urlIndex, activityPageUrlList.size() - 1), 0);
            return activityPageUrlList.get(currentUrlIndex);
        }
        return DEFAULT_URL;
    }

    public int urlSize() {
        // A null list counts as zero URLs.
        int size = 0;
        if (activityPageUrlList != null) {
            size = activityPageUrlList.size();
        }
        return size;
    }

    protected ActivityPageInfo(Parcel in) {
        // Fields are read in the same order writeToParcel writes them: the int first, then the
        // string list. Changing one order without the other corrupts both fields.
        currentUrlIndex = in.readInt();
        activityPageUrlList = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(currentUrlIndex);
        parcel.writeStringList(activityPageUrlList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActivityPageInfo> CREATOR = new Creator<ActivityPageInfo>() {
        @Override
        public ActivityPageInfo createFromParcel(Parcel in) {
            return new ActivityPageInfo(in);
        }

        @Override
        public ActivityPageInfo[] newArray(int size) {
            return new ActivityPageInfo[size];
        }
    };
}
