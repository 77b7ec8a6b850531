/*
 * Holds the activity list returned for the recharge screen. The nested ActivityResponseData maps
 * the JSON key list to a list of ActivityInfo. It offers isEmpty so that callers treat a missing
 * list and an empty list the same way. The list is parcelled as a typed list and rebuilt through
 * ActivityInfo.CREATOR.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hn669.sdk.inner.params.bean.ActivityInfo;

import java.util.List;

/**
 * 充值界面，查询活动
 *
 */
public class ActivityResponseParams extends ResponseParams<ActivityResponseParams.ActivityResponseData>{

    public static class ActivityResponseData implements Parcelable{
        @SerializedName("list")
        private List<ActivityInfo> activityInfos;

        public List<ActivityInfo> getActivityInfos() {
            return activityInfos;
        }

        public void setActivityInfos(List<ActivityInfo> activityInfos) {
            this.activityInfos = activityInfos;
        }

        /**
         * 是否空
         */
        public boolean isEmpty(){
            // True both when the key was absent and when the list has no items: null gives true,
            // an empty list gives true, and one item gives false.
            return activityInfos==null || activityInfos.isEmpty();
        }

        public ActivityResponseData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.activityInfos);
        }

        protected ActivityResponseData(Parcel in) {
            // createTypedArrayList yields an ArrayList, so after unparcelling the field holds an
            // ArrayList whatever List type was set before; a list written as null comes back as
            // null.
            this.activityInfos = in.createTypedArrayList(ActivityInfo.CREATOR);
        }

        public static final Creator<ActivityResponseData> CREATOR = new Creator<ActivityResponseData>() {
            @Override
            public ActivityResponseData createFromParcel(Parcel source) {
                return new ActivityResponseData(source);
            }

            @Override
            public ActivityResponseData[] newArray(int size) {
                return new ActivityResponseData[size];
            }
        };
    }
}
